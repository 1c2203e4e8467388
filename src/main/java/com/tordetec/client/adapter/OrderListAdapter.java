/*
 * Order list adapter that builds every row holder with the listener from the constructor, so all
 * rows report taps to that one object; the rest is inherited.
 */
package com.tordetec.client.adapter;

import android.content.Context;
import android.view.View;

import com.tordetec.common.adapter.AbsOrderListAdapter;

public class OrderListAdapter extends AbsOrderListAdapter<OrderListViewHolder> {
    private OrderListViewHolder.OnActionClickListener mOnActionClickListener;

    public OrderListAdapter(Context context, OrderListViewHolder.OnActionClickListener onActionClickListener) {
        super(context);
        mOnActionClickListener = onActionClickListener;
    }

    @Override
    protected OrderListViewHolder newViewHolder(View itemView) {
        return new OrderListViewHolder(itemView, mContext, mOnActionClickListener);
    }

}
