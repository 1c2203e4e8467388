/*
 * Requests a captcha for a mobile number when subscribed. setMobile must be called before
 * subscribe, because sendCaptcha reads mMobile. A number that fails the format check shows a toast
 * and sends nothing; otherwise the captcha response goes to the view.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.util.StringUtils;
import com.rennolix.library.util.ToastUtils;
import com.tordetec.client.mvp.contract.CapthaContract;
import com.tordetec.common.entites.Capthcha;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsPresenter;

import rx.functions.Action1;

public class CaptchaPresenter extends AbsPresenter<CapthaContract.View> implements CapthaContract.Presenter {

    private String mMobile;

    public CaptchaPresenter(@NonNull CapthaContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        sendCaptcha();
    }

    private void sendCaptcha() {
        // The format check runs first, so a number that does not match stops here with a toast and
        // no request.
        if (!StringUtils.isMobileNO(mMobile)) {
            ToastUtils.showShortToast(mContext, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(mMobile)) {
            ToastUtils.showShortToast(mContext, "请输入正确的手机号码");
        } else {
            ApiWrapper.getApiService()
                    .getCaptcha(mMobile)
                    .compose(RetrofitUtil.getInstance().<Capthcha>applySchedulers())
                    .subscribe(newSubscriber(new Action1<Capthcha>() {
                        @Override
                        public void call(Capthcha capthcha) {
                            mView.onSuccessed(capthcha);
                        }
                    }));
        }
    }

    @Override
    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }
}
