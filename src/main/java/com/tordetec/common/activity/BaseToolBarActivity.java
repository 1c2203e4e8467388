/*
 * Adds a single reusable loading dialog and a white toolbar to the library's toolbar activity.
 * Subclasses pair showLoadingDialog with dismissLoadingDialog around their requests. Every
 * setContentView overload repaints the toolbar after the parent has installed the layout.
 */
package com.tordetec.common.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.rennolix.library.base.ToolBarActivity;
import com.rennolix.library.mvp.IPresenter;
import com.tordetec.common.dialog.LoadingDialog;

public class BaseToolBarActivity<P extends IPresenter> extends ToolBarActivity<P> {
    private Dialog mDialogLoading;


    protected void showLoadingDialog() {
        // A dialog already on screen is kept, so repeated calls show one dialog rather than a
        // stack of them.
        if (mDialogLoading == null || !mDialogLoading.isShowing()) {
            mDialogLoading = LoadingDialog.show(this);
        }
    }

    protected void dismissLoadingDialog() {
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
            // Cleared so that the next show creates a fresh dialog instead of testing a dismissed
            // one.
            mDialogLoading = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Applied after the parent call, so each of the three overloads ends with the same white
        // toolbar.
        mToolbar.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mToolbar.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mToolbar.setBackgroundColor(Color.WHITE);
    }
}
