/*
 * Connects MyAddressListActivity's annotated fields and its new-address click handler to views
 * found under a given root view, and unbind undoes all of it.
 */
package com.tordetec.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordetec.client.R;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

public class MyAddressListActivity_ViewBinding<T extends MyAddressListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so that unbind can detach its listener.
   */
  private View view2131624108;

  @UiThread
  public MyAddressListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swpie_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    target.mTxtDeleteMsg = Utils.findRequiredViewAsType(source, R.id.txt_delete_msg, "field 'mTxtDeleteMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_new_address, "method 'newAddressClick'");
    view2131624108 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // newAddressClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newAddressClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRecyclerView = null;
    target.mTxtDeleteMsg = null;

    view2131624108.setOnClickListener(null);
    view2131624108 = null;

    this.target = null;
  }
}
