/*
 * Butter Knife binding for PoiSearchActivity. It assigns four input fields and the POI list
 * container from the source view, and routes clicks on the confirm view to target.okClick through
 * a debouncing listener. unbind reverses each step, including detaching that listener, and can run
 * only once.
 */
package com.tordetec.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordetec.client.R;
import com.tordetec.client.view.ClearEditText;

public class PoiSearchActivity_ViewBinding<T extends PoiSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener installed on it.
   */
  private View txtOkView;

  @UiThread
  public PoiSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEcitAddress = Utils.findRequiredViewAsType(source, R.id.ecit_address, "field 'mEcitAddress'", ClearEditText.class);
    target.mTxtDefiniteAddress = Utils.findRequiredViewAsType(source, R.id.txt_definite_address, "field 'mTxtDefiniteAddress'", ClearEditText.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", ClearEditText.class);
    target.mTxtContactMobile = Utils.findRequiredViewAsType(source, R.id.txt_contact_mobile, "field 'mTxtContactMobile'", ClearEditText.class);
    target.mFlPoiListLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlPoiListLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_ok, "method 'okClick'");
    txtOkView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a rapid
    // double tap calls okClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEcitAddress = null;
    target.mTxtDefiniteAddress = null;
    target.mTxtUserName = null;
    target.mTxtContactMobile = null;
    target.mFlPoiListLayout = null;

    // Clearing the listener stops the view from calling back into the unbound activity.
    txtOkView.setOnClickListener(null);
    txtOkView = null;

    this.target = null;
  }
}
