/*
 * Ties CaptchaFragment's annotated fields and click method to views in the inflated layout, and
 * unbind detaches them again. The constructor fills both fields and sets a debouncing click
 * listener that calls nextStepClick. Unbind clears the fields and removes the listener, and it
 * throws if run a second time.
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

public class CaptchaFragment_ViewBinding<T extends CaptchaFragment> implements Unbinder {
  protected T target;

  private View mTxtNextStepView;

  @UiThread
  public CaptchaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEditMobile'", EditText.class);
    View view;
    // Throws IllegalStateException naming this field and method if the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.txt_next_step, "field 'mTxtNextStep' and method 'nextStepClick'");
    target.mTxtNextStep = Utils.castView(view, R.id.txt_next_step, "field 'mTxtNextStep'", TextView.class);
    mTxtNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStepClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditMobile = null;
    target.mTxtNextStep = null;

    // Removing the listener stops a late click from reaching a fragment whose bindings are gone.
    mTxtNextStepView.setOnClickListener(null);
    mTxtNextStepView = null;

    this.target = null;
  }
}
