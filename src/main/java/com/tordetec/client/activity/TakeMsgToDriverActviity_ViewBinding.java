/*
 * Butter Knife binding for the note screen: it fills the activity's edit box and counter fields
 * from the root view when constructed, and clears them on unbind.
 */
package com.tordetec.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordetec.client.R;

public class TakeMsgToDriverActviity_ViewBinding<T extends TakeMsgToDriverActviity> implements Unbinder {
  protected T target;

  @UiThread
  public TakeMsgToDriverActviity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name appears in
    // that error.
    target.mEditMsg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'mEditMsg'", EditText.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'mTxtCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditMsg = null;
    target.mTxtCount = null;

    this.target = null;
  }
}
