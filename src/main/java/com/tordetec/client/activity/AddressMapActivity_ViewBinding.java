/*
 * Connects AddressMapActivity's annotated view fields and click methods to the views of its
 * layout, and undoes all of it in unbind. The constructor fills the fields, then attaches one
 * click listener to each of three buttons and keeps those button views. unbind clears the same
 * fields and listeners, and it may run only once per binding.
 */
package com.tordetec.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.tordetec.client.R;
import com.tordetec.client.view.ClearEditText;

public class AddressMapActivity_ViewBinding<T extends AddressMapActivity> implements Unbinder {
  protected T target;

  /**
   * The three button views are kept only so that unbind can remove their listeners.
   */
  private View view2131624154;

  private View view2131624158;

  private View view2131624157;

  @UiThread
  public AddressMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the string names the field or method in the error.
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", ClearEditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
    target.mTextAddressDetail = Utils.findRequiredViewAsType(source, R.id.text_address_detail, "field 'mTextAddressDetail'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'cancelClick'");
    view2131624154 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on cancel or OK
    // runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_current, "method 'goCurrentAddressClick'");
    view2131624158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCurrentAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'okClick'");
    view2131624157 = view;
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
    // this.target is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditSearch = null;
    target.mMapView = null;
    target.mTextAddress = null;
    target.mTextAddressDetail = null;
    target.mFlContent = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through target.
    view2131624154.setOnClickListener(null);
    view2131624154 = null;
    view2131624158.setOnClickListener(null);
    view2131624158 = null;
    view2131624157.setOnClickListener(null);
    view2131624157 = null;

    this.target = null;
  }
}
