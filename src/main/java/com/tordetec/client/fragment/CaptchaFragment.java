/*
 * First login step. The user types a mobile number, and the tap passes it to a CaptchaPresenter
 * and subscribes. On success, the code returned is handed with the same number to the host
 * LoginActivity's nextStepClick. A loading dialog covers the request from onShowStart to
 * onShowCompleted.
 */
package com.tordetec.client.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordetec.client.R;
import com.tordetec.client.activity.LoginActivity;
import com.tordetec.client.mvp.contract.CapthaContract;
import com.tordetec.client.mvp.p.CaptchaPresenter;
import com.tordetec.common.entites.Capthcha;
import com.tordetec.common.fragment.BaseFullFragment;

public class CaptchaFragment extends BaseFullFragment<CapthaContract.Presenter> implements CapthaContract.View {

    @BindView(R.id.edit_mobile)
    EditText mEditMobile;
    @BindView(R.id.txt_next_step)
    TextView mTxtNextStep;
    private String mMobile;
    private LoginActivity mLoginActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes a LoginActivity host mandatory; any other activity throws
        // ClassCastException here.
        mLoginActivity = (LoginActivity) activity;
    }

    @Override
    protected void doWork(View rootView) {
        mPresenter = new CaptchaPresenter(this);
    }

    @OnClick(R.id.txt_next_step)
    public void nextStepClick() {
        // Trimmed and kept in a field because onSuccessed needs the same number later; an empty
        // entry is still sent.
        mMobile = mEditMobile.getText().toString().trim();
        mPresenter.setMobile(mMobile);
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
    public void onSuccessed(Capthcha capthcha) {
        mLoginActivity.nextStepClick(mMobile, capthcha.getCode());
    }
}
