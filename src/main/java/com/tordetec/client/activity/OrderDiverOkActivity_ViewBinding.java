/*
 * Connects OrderDiverOkActivity's mMapView to the layout's bmapView view on construction and
 * clears it in unbind(), which may run only once per binding.
 */
package com.tordetec.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.tordetec.client.R;

public class OrderDiverOkActivity_ViewBinding<T extends OrderDiverOkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDiverOkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no bmapView or it is not a MapView; the quoted text names the field in
    // that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    this.target = null;
  }
}
