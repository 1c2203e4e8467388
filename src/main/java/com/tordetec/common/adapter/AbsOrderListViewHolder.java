/*
 * Fills one order row from an OrderListInfo: time, start and end address, destination count,
 * price, status and tip. It then hands the action button to the subclass through setupAction, so
 * subclasses decide only how that button looks and behaves.
 */
package com.tordetec.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;
import com.tordetec.common.R;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.OrderAction;
import com.tordetec.common.entites.OrderDetail;
import com.tordetec.common.entites.OrderListInfo;

import java.util.List;

public abstract class AbsOrderListViewHolder extends SingleTypeViewHolder<OrderListInfo> {

	public AbsOrderListViewHolder(View root, Context context) {
		super(root, context);
	}

	@Override
	public void setUpView(OrderListInfo t, int position,
			SingleTypeAdapter adapter) {
		OrderDetail detail = t.getOrder_detail();
		List<Address> addresses = t.getAddressList();

		setText(R.id.txt_execution_timestamp, detail.getExecution_timestamp_str());
		// The address list must be non-empty. Index 0 is the start and the last index is the end,
		// so with one address both show the same name.
		setText(R.id.txt_start_address, addresses.get(0).getAddr_name());

		if (addresses.size() > 2) {
			getView(R.id.txt_address_count).setVisibility(View.VISIBLE);
			// Counts every address after the first, e.g. 4 addresses give (共有3个目的地); with 2 or
			// fewer the line is hidden.
			setText(R.id.txt_address_count, "(共有" + (addresses.size() - 1) + "个目的地)");
		} else {
			getView(R.id.txt_address_count).setVisibility(View.GONE);
		}

		setText(R.id.txt_end_address, addresses.get(addresses.size() - 1).getAddr_name());

		setText(R.id.txt_price, "￥" + detail.getAround_money());

		OrderAction orderAction = detail.getOrder_action();
		setText(R.id.txt_order_status, orderAction.getOrder_status_str());

		double fee = detail.getDriver_fee();
		// A zero tip shows nothing; 5.0 shows +5.0元(小费).
		setText(R.id.txt_fee, fee == 0 ? "" : "+" + fee + "元(小费)");

		setupAction(getView(R.id.txt_ok), detail);
	}

	/**
	 * 设置按钮
	 * 
	 * @param txt_ok
	 * @param detail
	 */
	protected abstract void setupAction(TextView txt_ok, OrderDetail detail);

	@Override
	protected boolean isItemClickEnable() {
		return true;
	}

	@Override
	protected void onItemClick(OrderListInfo datas) {
	}
}
