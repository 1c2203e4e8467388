/*
 * Ties LoginFragment's four bound fields and its loginClick handler to views in the given layout,
 * and unbind undoes that. Every lookup is required, so a missing view fails at construction. The
 * next-step view is also kept so its listener can be removed later.
 */
package com.tordetec.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordetec.client.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  private View mTxtNextStepView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTxtSendOkMsg = Utils.findRequiredViewAsType(source, R.id.txt_send_ok_msg, "field 'mTxtSendOkMsg'", TextView.class);
    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEditMobile'", EditText.class);
    target.mEditCaptcha = Utils.findRequiredViewAsType(source, R.id.edit_captcha, "field 'mEditCaptcha'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_next_step, "field 'mTxtNextStep' and method 'loginClick'");
    target.mTxtNextStep = Utils.castView(view, R.id.txt_next_step, "field 'mTxtNextStep'", TextView.class);
    mTxtNextStepView = view;
    // The debouncing listener filters rapid repeat taps before calling loginClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtSendOkMsg = null;
    target.mEditMobile = null;
    target.mEditCaptcha = null;
    target.mTxtNextStep = null;

    mTxtNextStepView.setOnClickListener(null);
    mTxtNextStepView = null;

    // Clearing target last is what marks the binding as released.
    this.target = null;
  }
}
