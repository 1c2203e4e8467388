/*
 * Adapts OrderListInfo rows into holders of a chosen AbsOrderListViewHolder subtype.
 * getItemLayoutId is final, so every row uses item_tab_order and subclasses cannot change it.
 */
package com.tordetec.common.adapter;

import android.content.Context;

import com.rennolix.library.adapter.SingleTypeAdapter;
import com.tordetec.common.R;
import com.tordetec.common.entites.OrderListInfo;

public abstract class AbsOrderListAdapter<T extends AbsOrderListViewHolder> extends
		SingleTypeAdapter<OrderListInfo, T> {

	public AbsOrderListAdapter(Context context) {
		super(context);
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.item_tab_order;
	}
}
