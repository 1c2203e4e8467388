/*
 * Coupon list opened for a result with the order price; tapping a coupon returns it to the caller
 * and closes the screen.
 */
package com.tordetec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordetec.common.entites.CouponInfo;

public class ChooseCouponActivity extends CouponActivity {

    private static final String EXTRA_ORDER_PRICE = "EXTRA_ORDER_PRICE";
    public static final String EXTRA_RESULT = "EXTRA_RESULT";

    private double mPrice;//订单金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("使用优惠券");
        // The price is -1 when the activity is started without the launch helper, because no extra
        // is present.
        mPrice = getIntent().getDoubleExtra(EXTRA_ORDER_PRICE, -1);
    }


    public static void launch(Context context, double orderPrice, int requestCode) {
        Intent intent = new Intent(context, ChooseCouponActivity.class);
        intent.putExtra(EXTRA_ORDER_PRICE, orderPrice);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @Override
    public double getPrice() {
        return mPrice;
    }

    @Override
    public void call(CouponInfo couponInfo) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, couponInfo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
