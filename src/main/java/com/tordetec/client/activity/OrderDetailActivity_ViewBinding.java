/*
 * Connects OrderDetailActivity's bound fields and click handlers to the views of its inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. The three clickable views get listeners that forward to
 * callDriverClick, actionClcik and cancelOrderClick, and they are also kept in fields of their own
 * so unbind can detach those listeners. unbind clears every field, listener and the target, which
 * is why a second call fails.
 */
package com.tordetec.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.tordetec.client.R;
import com.tordetec.common.view.ItemOrderDetail;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null target is how unbind detects that bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131624166;

  private View view2131624169;

  private View view2131624170;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mImgDriverAvatar = Utils.findRequiredViewAsType(source, R.id.img_driver_avatar, "field 'mImgDriverAvatar'", ImageView.class);
    target.mTxtDriverNickname = Utils.findRequiredViewAsType(source, R.id.txt_driver_nickname, "field 'mTxtDriverNickname'", TextView.class);
    target.mLlStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'mLlStar'", LinearLayout.class);
    target.mTxtDriverInfo = Utils.findRequiredViewAsType(source, R.id.txt_driver_info, "field 'mTxtDriverInfo'", TextView.class);
    View view;
    // Lookup and cast are split here because the same View is both stored on the target and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.img_call_drivers, "field 'mImgCallDrivers' and method 'callDriverClick'");
    target.mImgCallDrivers = Utils.castView(view, R.id.img_call_drivers, "field 'mImgCallDrivers'", ImageView.class);
    view2131624166 = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a handler is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callDriverClick();
      }
    });
    target.mLlDriverInfo = Utils.findRequiredViewAsType(source, R.id.ll_driver_info, "field 'mLlDriverInfo'", LinearLayout.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtPrice'", TextView.class);
    target.mTxtPriceDiscount = Utils.findRequiredViewAsType(source, R.id.txt_price_discount, "field 'mTxtPriceDiscount'", TextView.class);
    target.mTxtPriceOfType = Utils.findRequiredViewAsType(source, R.id.txt_price_of_type, "field 'mTxtPriceOfType'", TextView.class);
    target.mLlAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'mLlAddressContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_action, "field 'mTxtAction' and method 'actionClcik'");
    target.mTxtAction = Utils.castView(view, R.id.txt_action, "field 'mTxtAction'", TextView.class);
    view2131624169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClcik();
      }
    });
    target.mIodOrderId = Utils.findRequiredViewAsType(source, R.id.iod_order_id, "field 'mIodOrderId'", ItemOrderDetail.class);
    view = Utils.findRequiredView(source, R.id.txt_action_cancel, "field 'mTxtActionCancel' and method 'cancelOrderClick'");
    target.mTxtActionCancel = Utils.castView(view, R.id.txt_action_cancel, "field 'mTxtActionCancel'", TextView.class);
    view2131624170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrderClick();
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, where the fields below would already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgDriverAvatar = null;
    target.mTxtDriverNickname = null;
    target.mLlStar = null;
    target.mTxtDriverInfo = null;
    target.mImgCallDrivers = null;
    target.mLlDriverInfo = null;
    target.mTxtPrice = null;
    target.mTxtPriceDiscount = null;
    target.mTxtPriceOfType = null;
    target.mLlAddressContainer = null;
    target.mTxtAction = null;
    target.mIodOrderId = null;
    target.mTxtActionCancel = null;
    target.mMapView = null;

    // Listeners are removed because each one holds the target, which would keep the activity
    // reachable through its views.
    view2131624166.setOnClickListener(null);
    view2131624166 = null;
    view2131624169.setOnClickListener(null);
    view2131624169 = null;
    view2131624170.setOnClickListener(null);
    view2131624170 = null;

    this.target = null;
  }
}
