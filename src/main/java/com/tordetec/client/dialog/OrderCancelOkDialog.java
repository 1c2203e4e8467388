/*
 * Builds one alert saying the order was cancelled, with a confirm button that only dismisses it.
 * show does nothing while the alert is already open.
 */
package com.tordetec.client.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * 订单取消成功的提示Dialog
 */
public class OrderCancelOkDialog {

    private Dialog mDialog;

    public OrderCancelOkDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("订单已取消");
        builder.setPositiveButton("确定", null);
        mDialog = builder.create();
    }

    public void show() {
        if (!(mDialog.isShowing())) {
            mDialog.show();
        }
    }
}
