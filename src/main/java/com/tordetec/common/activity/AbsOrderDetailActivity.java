/*
 * Abstract base for order-detail screens that inherits the white toolbar and loading dialog and
 * adds a helper that makes small icon views from drawable resources.
 */
package com.tordetec.common.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennolix.library.mvp.IPresenter;
import com.tordetec.common.R;
import com.tordetec.common.entites.OrderDetail;

public abstract class AbsOrderDetailActivity<P extends IPresenter> extends BaseToolBarActivity<P> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void findViewByIds() {

    }

    protected void setupDriverInfo(OrderDetail orderDetail) {
        if (TextUtils.isEmpty(orderDetail.getDriver_id())) {
        }
    }

    /**
     * Builds a square icon whose side is the dimen_7dp size in pixels, with a right margin of
     * dimen_5dp, so it fits a LinearLayout row of icons.
     */
    private ImageView createImage(int resId) {
        int size = getResources().getDimensionPixelSize(R.dimen.dimen_7dp);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(resId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
        imageView.setLayoutParams(params);
        return imageView;
    }


}
