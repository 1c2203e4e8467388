/*
 * Logs in when subscribed, using the view's mobile number and captcha plus the application's
 * registration ID. An empty captcha shows a toast and skips the request; the mobile number is not
 * checked here.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.rennolix.library.event.BusProvider;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.util.ToastUtils;
import com.tordetec.client.HtApplication;
import com.tordetec.client.event.LoginEvent;
import com.tordetec.client.mvp.contract.LoginContract;
import com.tordetec.client.util.UserUtil;
import com.tordetec.common.entites.UserInfo;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsPresenter;

import rx.functions.Action1;

public class LoginPresenter extends AbsPresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(@NonNull LoginContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        String captcha = mView.getCaptcha();
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showShortToast(mContext, "请输入验证码");
        } else {
            String mobile = mView.getMobile();

            String rid = HtApplication.getApplication().getRegistrationID();
            ApiWrapper.getApiService()
                    .login(mobile, captcha, rid, "1")
                    .compose(RetrofitUtil.getInstance().<UserInfo>applySchedulers())
                    .subscribe(newSubscriber(new Action1<UserInfo>() {
                        @Override
                        public void call(UserInfo userInfo) {
                            // The user is saved first, then a LoginEvent is posted, then the view
                            // is told, so both the bus listeners and the view run after the stored
                            // user is replaced.
                            UserUtil.saveUserInfo(mContext, userInfo);
                            BusProvider.getInstance().post(new LoginEvent(userInfo));
                            mView.onSuccessed(userInfo);
                        }
                    }));
        }
    }
}
