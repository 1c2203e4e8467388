/*
 * Adapter for coupons, one item_coupon row each. It hands the same click callback to every
 * CouponListViewHolder, which calls it with the tapped coupon.
 */
package com.tordetec.client.adapter;

import android.content.Context;
import android.view.View;

import com.rennolix.library.adapter.SingleTypeAdapter;
import com.tordetec.client.R;
import com.tordetec.common.entites.CouponInfo;

import rx.functions.Action1;

public class CouponListAdapter extends SingleTypeAdapter<CouponInfo, CouponListViewHolder> {
    /**
     * May be null; the holder checks before calling it.
     */
    private final Action1<CouponInfo> mAction1;

    public CouponListAdapter(Context context, Action1<CouponInfo> action1) {
        super(context);
        this.mAction1 = action1;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_coupon;
    }

    @Override
    protected CouponListViewHolder newViewHolder(View itemView) {
        return new CouponListViewHolder(itemView, mContext, mAction1);
    }
}
