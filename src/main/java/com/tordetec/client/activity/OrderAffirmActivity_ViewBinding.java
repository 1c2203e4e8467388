/*
 * Connects the views of an `OrderAffirmActivity` layout to the activity's fields and sends taps on
 * eight views to its handler methods. The constructor looks up each required view in `source` and
 * assigns it to a field on `target`. Each view that gets a click listener is also kept in a
 * private field, so that `unbind` can remove the listener later. `unbind` clears the target's
 * fields and those listeners, then nulls `target`, so it works once per binding.
 */
package com.tordetec.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordetec.client.R;

public class OrderAffirmActivity_ViewBinding<T extends OrderAffirmActivity> implements Unbinder {
  /**
   * Holds the activity until `unbind`; null here means the bindings are already cleared.
   */
  protected T target;

  /**
   * Each `view…` field keeps one clickable view only so that `unbind` can take its listener off
   * again.
   */
  private View view2131624127;

  private View view2131624112;

  private View view2131624117;

  private View view2131624113;

  private View view2131624115;

  private View view2131624122;

  private View view2131624119;

  private View view2131624125;

  @UiThread
  public OrderAffirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mTxtAlipay = Utils.findRequiredViewAsType(source, R.id.txt_alipay, "field 'mTxtAlipay'", TextView.class);
    target.mTxtWechatPay = Utils.findRequiredViewAsType(source, R.id.txt_wechat_pay, "field 'mTxtWechatPay'", TextView.class);
    target.mTxtOrderContactDriver = Utils.findRequiredViewAsType(source, R.id.txt_order_contact_driver, "field 'mTxtOrderContactDriver'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_order_contact_driver, "method 'submitOrderClick'");
    view2131624127 = view;
    // `DebouncingOnClickListener` filters out a rapid repeat tap, so a quick double tap on the
    // contact-driver button calls `submitOrderClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOrderClick();
      }
    });
    target.mTxtEstimatePrice = Utils.findRequiredViewAsType(source, R.id.txt_estimate_price, "field 'mTxtEstimatePrice'", TextView.class);
    target.mTxtFee = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'mTxtFee'", TextView.class);
    target.mCbPayStart = Utils.findRequiredViewAsType(source, R.id.cb_pay_start, "field 'mCbPayStart'", CheckBox.class);
    target.mCbPayEnd = Utils.findRequiredViewAsType(source, R.id.cb_pay_end, "field 'mCbPayEnd'", CheckBox.class);
    // `txt_add_fee` is both a field and a click target: the one lookup is cast to `TextView` for
    // `mTxtAddFee` and also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.txt_add_fee, "field 'mTxtAddFee' and method 'addFeeClick'");
    target.mTxtAddFee = Utils.castView(view, R.id.txt_add_fee, "field 'mTxtAddFee'", TextView.class);
    view2131624112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFeeClick();
      }
    });
    target.mCbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'mCbAliPay'", CheckBox.class);
    target.mCbWechatPay = Utils.findRequiredViewAsType(source, R.id.cb_wechat_pay, "field 'mCbWechatPay'", CheckBox.class);
    target.mCbXianjingPay = Utils.findRequiredViewAsType(source, R.id.cb_xianjing_pay, "field 'mCbXianjingPay'", CheckBox.class);
    target.mTxtCouponMoney = Utils.findRequiredViewAsType(source, R.id.txt_coupon_money, "field 'mTxtCouponMoney'", TextView.class);
    // The coupon area and the pay rows below are bound for clicks only; the activity gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_coupon_area, "method 'chooseCouponClick'");
    view2131624117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCouponClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_start, "method 'payStartClick'");
    view2131624113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_end, "method 'payEndClick'");
    view2131624115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payEndClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "method 'wechatPayClick'");
    view2131624122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'aliPayClick'");
    view2131624119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xianjing_pay, "method 'xianjingPayClick'");
    view2131624125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xianjingPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because `target` is nulled at the end of this method, a second `unbind` call stops here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlAddress = null;
    target.mTxtAlipay = null;
    target.mTxtWechatPay = null;
    target.mTxtOrderContactDriver = null;
    target.mTxtEstimatePrice = null;
    target.mTxtFee = null;
    target.mCbPayStart = null;
    target.mCbPayEnd = null;
    target.mTxtAddFee = null;
    target.mCbAliPay = null;
    target.mCbWechatPay = null;
    target.mCbXianjingPay = null;
    target.mTxtCouponMoney = null;

    // Removing the listeners drops the views' references to the anonymous listeners that capture
    // `target`, so the views no longer reach the activity.
    view2131624127.setOnClickListener(null);
    view2131624127 = null;
    view2131624112.setOnClickListener(null);
    view2131624112 = null;
    view2131624117.setOnClickListener(null);
    view2131624117 = null;
    view2131624113.setOnClickListener(null);
    view2131624113 = null;
    view2131624115.setOnClickListener(null);
    view2131624115 = null;
    view2131624122.setOnClickListener(null);
    view2131624122 = null;
    view2131624119.setOnClickListener(null);
    view2131624119 = null;
    view2131624125.setOnClickListener(null);
    view2131624125 = null;

    // Nulled last so that the guard above rejects any later call.
    this.target = null;
  }
}
