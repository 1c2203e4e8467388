/*
 * Butter Knife binding for PoiSearchActivity1. The constructor finds the four address and contact
 * inputs and the list view in the source view and assigns them to the activity's fields. The
 * lookup fails if any required view is missing or has the wrong type, and unbind clears the fields
 * again.
 */
package com.tordetec.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordetec.client.R;
import com.tordetec.client.view.ClearEditText;

public class PoiSearchActivity1_ViewBinding<T extends PoiSearchActivity1> implements Unbinder {
  protected T target;

  @UiThread
  public PoiSearchActivity1_ViewBinding(T target, View source) {
    this.target = target;

    target.mEcitAddress = Utils.findRequiredViewAsType(source, R.id.ecit_address, "field 'mEcitAddress'", ClearEditText.class);
    target.mTxtDefiniteAddress = Utils.findRequiredViewAsType(source, R.id.txt_definite_address, "field 'mTxtDefiniteAddress'", ClearEditText.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", ClearEditText.class);
    target.mTxtContactMobile = Utils.findRequiredViewAsType(source, R.id.txt_contact_mobile, "field 'mTxtContactMobile'", ClearEditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEcitAddress = null;
    target.mTxtDefiniteAddress = null;
    target.mTxtUserName = null;
    target.mTxtContactMobile = null;
    target.mListView = null;

    // Dropping target releases the activity and marks the binding as cleared.
    this.target = null;
  }
}
