/*
 * Builds a two-button prompt for cancelling an order taken by a driver. It forwards the left
 * view's click as BUTTON_NEUTRAL and the right view's click as BUTTON_POSITIVE to separately set
 * listeners. The dialog is created in the constructor, so show(), dismiss() and the relabel call
 * work at any time afterwards.
 */
package com.tordetec.client.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tordetec.client.R;

/**
 * 取消接单的提示Dialog
 */

public class OrderCancelDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;
    private DialogInterface.OnClickListener mOnCancelClickListener;
    private DialogInterface.OnClickListener mOnPositiveClickListener;
    private TextView mTxtCancel;

    private TextView mTxtContact;

    public OrderCancelDialog(Context context) {
        mContext = context;
        View viewLayout = LayoutInflater.from(context).inflate(R.layout.dialog_order_cancel, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(viewLayout);
        mDialog = builder.create();

        mTxtCancel = viewLayout.findViewById(R.id.txt_order_cancel);
        mTxtContact = viewLayout.findViewById(R.id.txt_order_contact_driver);
        mTxtCancel.setOnClickListener(this);
        mTxtContact.setOnClickListener(this);
    }


    /**
     * Only false changes anything: it relabels the buttons to cancel/confirm; true keeps the
     * labels from the layout.
     */
    public void setReceivingOrder(boolean isOrder) {
        if (!isOrder) {
            mTxtCancel.setText("取消");
            mTxtContact.setText("确定");
        }
    }


    /**
     * Skipping show() while visible keeps repeated calls from re-showing an open dialog.
     */
    public void show() {
        if (!(mDialog.isShowing())) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setOnPositiveButtonClick(DialogInterface.OnClickListener listener) {
        mOnPositiveClickListener = listener;
    }

    public void setOnCancelButtonClick(DialogInterface.OnClickListener listener) {
        mOnCancelClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each button notifies its listener, if one is set, and then always dismisses, so
        // listeners get the dialog while it is still open.
        switch (v.getId()) {
            case R.id.txt_order_cancel:
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
                }
                mDialog.dismiss();
                break;
            case R.id.txt_order_contact_driver:
                if (mOnPositiveClickListener != null) {
                    mOnPositiveClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                }
                mDialog.dismiss();
                break;
        }
    }
}
