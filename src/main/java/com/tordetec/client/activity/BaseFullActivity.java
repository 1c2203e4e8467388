/*
 * Base activity that adds a single reusable loading dialog and turns on light status-bar mode when
 * it is created.
 */
package com.tordetec.client.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.rennolix.library.base.BaseActivity;
import com.rennolix.library.mvp.IPresenter;
import com.tordetec.common.dialog.LoadingDialog;

public class BaseFullActivity<P extends IPresenter> extends BaseActivity<P> {

    /**
     * At most one dialog is tracked: show creates one only when none is showing, and dismiss drops
     * the reference once it is closed.
     */
    private Dialog mDialogLoading;

    protected void showLoadingDialog() {
        if (mDialogLoading == null || !mDialogLoading.isShowing()) {
            mDialogLoading = LoadingDialog.show(this);
        }
    }

    protected void dismissLoadingDialog() {
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
            mDialogLoading = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both status-bar helpers run on every create; they come from the base class.
        FlymeSetStatusBarLightMode(getWindow(),true);
        MIUISetStatusBarLightMode(getWindow(),true);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }
}
