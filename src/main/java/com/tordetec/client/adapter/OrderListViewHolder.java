/*
 * Sets up the action buttons of an order row from its user action and forwards taps to
 * OnActionClickListener. A label containing "支付" becomes a pay button plus a cancel button. An
 * empty label or "无" hides the action button, and any other label is shown as is. A tap on the
 * action button is routed by the numeric action code.
 */
package com.tordetec.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tordetec.client.R;
import com.tordetec.common.adapter.AbsOrderListViewHolder;
import com.tordetec.common.entites.OrderAction;
import com.tordetec.common.entites.OrderDetail;
import com.tordetec.common.entites.OrderListInfo;

/**
 * 订单列表
 */
public class OrderListViewHolder extends AbsOrderListViewHolder {
    /**
     * Used without a null check, so it must be non-null.
     */
    private OnActionClickListener mOnActionClickListener;

    public OrderListViewHolder(View itemView, Context context, OnActionClickListener onActionClickListener) {
        super(itemView, context);
        mOnActionClickListener = onActionClickListener;
    }

    @Override
    protected void setupAction(TextView textView, final OrderDetail detail) {
        final OrderAction orderAction = detail.getOrder_action();
        final String actionStr = orderAction.getUser_action_str();
        // The code must be numeric, or parseInt throws NumberFormatException while binding.
        final int action = Integer.parseInt(orderAction.getUser_action());
        final TextView txtCancel = getView(R.id.txt_cancel);
        // Rows are reused, so cancel is hidden first and shown again only for a pay action.
        txtCancel.setVisibility(View.GONE);
        if (TextUtils.isEmpty(actionStr) || actionStr.equals("无")) {
            textView.setVisibility(View.GONE);
        } else {
            // Any label containing "支付" is shown simply as "支付".
            if (actionStr.contains("支付")) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("支付");
                txtCancel.setText("取消订单");
                txtCancel.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(actionStr);
            }
        }

        // Both listeners are set on every bind so they capture this row's detail; a recycled row
        // must not act on its previous order.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnActionClickListener.onCancelOrder(detail);
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1001: 支付, 1004: 评价
                switch (action) {
                    case 1004:
                        mOnActionClickListener.onCommentOrder(detail);
                        break;
                    case 1001:
                        // A 1001 labelled 取消 cancels, as on the detail screen.
                        if (actionStr.contains("取消")) {
                            mOnActionClickListener.onCancelOrder(detail);
                        } else {
                            mOnActionClickListener.onPayOrder(detail);
                        }
                        break;
                    // Other codes do nothing, even if the button shows a label.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onItemClick(OrderListInfo datas) {
        // The base behavior runs first, then the listener is told.
        super.onItemClick(datas);
        mOnActionClickListener.onItemClick(datas);
    }

    /**
     * Callbacks for the order screen: a row tap, and the cancel, pay and comment actions.
     */
    public interface OnActionClickListener {
        void onItemClick(OrderListInfo datas);
        void onCancelOrder(OrderDetail detail);
        void onPayOrder(OrderDetail detail);
        void onCommentOrder(OrderDetail detail);
    }
}
