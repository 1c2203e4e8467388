/*
 * Connects each bound field of the detail activity to its view: the constructor looks up every id
 * in the source view and assigns the result, cast to the field's type, and unbind sets all those
 * fields back to null. Lookups come from ButterKnife, which throws when a required id is absent,
 * so the layout must contain every listed id. unbind may run only once, because it clears the
 * target that its guard checks.
 */
package com.tordetec.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordetec.client.R;
import com.tordetec.common.view.HorizontialListView;

/**
 * The type parameter lets a subclass of the activity reuse these bindings.
 */
public class GoodsDetailActivity1_ViewBinding<T extends GoodsDetailActivity1> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetailActivity1_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    // The quoted field description appears in ButterKnife's error when the id is missing or the
    // view has another type.
    target.mLlPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'mLlPic'", ViewPager.class);
    target.mTextImageNumber = Utils.findRequiredViewAsType(source, R.id.text_image_number, "field 'mTextImageNumber'", TextView.class);
    target.mRelativePic = Utils.findRequiredViewAsType(source, R.id.relative_pic, "field 'mRelativePic'", RelativeLayout.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_sell_num = Utils.findRequiredViewAsType(source, R.id.text_sell_num, "field 'text_sell_num'", TextView.class);
    target.text_now_price = Utils.findRequiredViewAsType(source, R.id.text_now_price, "field 'text_now_price'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.ll_products = Utils.findRequiredViewAsType(source, R.id.ll_products, "field 'll_products'", HorizontialListView.class);
    // This field is a plain View, so no cast or type check is needed.
    target.view_line_5 = Utils.findRequiredView(source, R.id.view_line_5, "field 'view_line_5'");
    target.text_origin = Utils.findRequiredViewAsType(source, R.id.text_origin, "field 'text_origin'", TextView.class);
    target.text_predict = Utils.findRequiredViewAsType(source, R.id.text_predict, "field 'text_predict'", TextView.class);
    target.linearLay_product_address = Utils.findRequiredViewAsType(source, R.id.linearLay_product_address, "field 'linearLay_product_address'", LinearLayout.class);
    target.text_appraise_num = Utils.findRequiredViewAsType(source, R.id.text_appraise_num, "field 'text_appraise_num'", TextView.class);
    target.text_good = Utils.findRequiredViewAsType(source, R.id.text_good, "field 'text_good'", TextView.class);
    target.ll_appraise = Utils.findRequiredViewAsType(source, R.id.ll_appraise, "field 'll_appraise'", LinearLayout.class);
    target.ll_imgtext = Utils.findRequiredViewAsType(source, R.id.ll_imgtext, "field 'll_imgtext'", LinearLayout.class);
    target.linearLay_goods_recommend = Utils.findRequiredViewAsType(source, R.id.linearLay_goods_recommend, "field 'linearLay_goods_recommend'", LinearLayout.class);
    target.mTxtGoodsDetailMsg = Utils.findRequiredViewAsType(source, R.id.txt_goods_detail_msg, "field 'mTxtGoodsDetailMsg'", TextView.class);
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    target.mScrollGoodsDetail = Utils.findRequiredViewAsType(source, R.id.sv_goods_detail, "field 'mScrollGoodsDetail'", ScrollView.class);
    target.btn_goods_num = Utils.findRequiredViewAsType(source, R.id.btn_goods_num, "field 'btn_goods_num'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlPic = null;
    target.mTextImageNumber = null;
    target.mRelativePic = null;
    target.text_name = null;
    target.text_sell_num = null;
    target.text_now_price = null;
    target.text_price = null;
    target.textView = null;
    target.ll_products = null;
    target.view_line_5 = null;
    target.text_origin = null;
    target.text_predict = null;
    target.linearLay_product_address = null;
    target.text_appraise_num = null;
    target.text_good = null;
    target.ll_appraise = null;
    target.ll_imgtext = null;
    target.linearLay_goods_recommend = null;
    target.mTxtGoodsDetailMsg = null;
    target.webView1 = null;
    target.mScrollGoodsDetail = null;
    target.btn_goods_num = null;

    // Clearing target makes the guard above fire on any later call.
    this.target = null;
  }
}
