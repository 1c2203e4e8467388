/*
 * Binds the map view and the countdown view of an OrderAllotActivity from its layout, and clears
 * them again. The constructor looks both views up in source and fails if either is missing or has
 * the wrong type. unbind nulls both fields and the target.
 */
package com.tordetec.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.tordetec.client.R;
import com.tordetec.client.view.CountDownView;

public class OrderAllotActivity_ViewBinding<T extends OrderAllotActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderAllotActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mTxtCountDown = Utils.findRequiredViewAsType(source, R.id.txt_count_down, "field 'mTxtCountDown'", CountDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mTxtCountDown = null;

    this.target = null;
  }
}
