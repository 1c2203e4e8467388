/*
 * Adds one reusable loading dialog, created through LoadingDialog with the fragment's context, to
 * the library fragment base.
 */
package com.tordetec.common.fragment;

import android.app.Dialog;

import com.rennolix.library.base.BaseFragment;
import com.rennolix.library.mvp.IPresenter;
import com.tordetec.common.dialog.LoadingDialog;

public abstract class BaseFullFragment<P extends IPresenter> extends BaseFragment<P> {

    private Dialog mDialogLoading;

    /**
     * 显示加载对话框
     */
    protected void showLoadingDialog() {
        // A new dialog is created only when none exists or the last one is no longer showing, so
        // repeated calls do not stack dialogs.
        if (mDialogLoading == null || !mDialogLoading.isShowing()) {
            mDialogLoading = LoadingDialog.show(mContext);
        }
    }

    /**
     * 隐藏加载对话框
     */
    protected void dismissLoadingDialog() {
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
            mDialogLoading = null;
        }
    }
}
