/*
 * Second login step on the same layout as the first. The mobile field is hidden and the captcha
 * field and sent-notice are shown. setMobile records the number and fills the notice. A tap
 * subscribes a LoginPresenter, and the contract exposes the number and the trimmed captcha through
 * getMobile and getCaptcha. On success the host activity is finished.
 */
package com.tordetec.client.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordetec.client.R;
import com.tordetec.client.mvp.contract.LoginContract;
import com.tordetec.client.mvp.p.LoginPresenter;
import com.tordetec.common.entites.UserInfo;
import com.tordetec.common.fragment.BaseFullFragment;

public class LoginFragment extends BaseFullFragment<LoginContract.Presenter> implements LoginContract.View {


    @BindView(R.id.txt_send_ok_msg)
    TextView mTxtSendOkMsg;
    @BindView(R.id.edit_mobile)
    EditText mEditMobile;
    @BindView(R.id.edit_captcha)
    EditText mEditCaptcha;
    @BindView(R.id.txt_next_step)
    TextView mTxtNextStep;
    private String mMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }


    @Override
    protected void doWork(View rootView) {

        // CaptchaFragment inflates the same layout, so which inputs appear for this step is
        // switched here.
        mEditMobile.setVisibility(View.GONE);
        mEditCaptcha.setVisibility(View.VISIBLE);
        mTxtSendOkMsg.setVisibility(View.VISIBLE);
        mPresenter = new LoginPresenter(this);

    }

    /**
     * Needs the bound notice view and mContext, so it must run after the view is created; the
     * number is formatted into the resource string.
     */
    public void setMobile(String mobile, String captcha) {
        String msg = mContext.getResources().getString(R.string.send_captcha_msg);
        mTxtSendOkMsg.setText(String.format(msg, mobile));
        mMobile = mobile;

    }

    @OnClick(R.id.txt_next_step)
    public void loginClick() {
        mPresenter.subscribe();
    }


    @Override
    public void onShowStart(int requestCode) {
        super.onShowStart(requestCode);
        showLoadingDialog();
    }

    @Override
    public void onShowCompleted(int requestCode) {
        super.onShowCompleted(requestCode);
        dismissLoadingDialog();
    }

    @Override
    public void onSuccessed(UserInfo userInfo) {
        mActivity.finish();
    }

    @Override
    public String getMobile() {
        // Null until setMobile runs.
        return mMobile;
    }

    @Override
    public String getCaptcha() {
        return mEditCaptcha.getText().toString().trim();
    }

}
