/*
 * Offers one static helper that shows an indeterminate progress dialog with a loading message and
 * no title.
 */
package com.tordetec.common.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

    /**
     * 显示可取消的加载对话框, 由调用者 dismiss
     */
    public static Dialog show(Context context) {
        return ProgressDialog.show(context, null, "加载中...", true, true);
    }
}
