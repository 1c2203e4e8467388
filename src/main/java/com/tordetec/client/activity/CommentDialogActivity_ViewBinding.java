/*
 * Connects CommentDialogActivity to its layout. The constructor looks up the three required views
 * by id, stores them in the activity's fields, and gives the confirm view a debounced listener
 * that calls commentClick. unbind reverses each of these steps.
 */
package com.tordetec.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordetec.client.R;

public class CommentDialogActivity_ViewBinding<T extends CommentDialogActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener it added.
     */
    private View qrTv;

    @UiThread
    public CommentDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'mDialogLayout'", LinearLayout.class);
        target.mPinglunTv = Utils.findRequiredViewAsType(source, R.id.pinglun_tv, "field 'mPinglunTv'", TextView.class);
        target.mAppRatingbar = Utils.findRequiredViewAsType(source, R.id.app_ratingbar, "field 'mAppRatingbar'", RatingBar.class);
        View view = Utils.findRequiredView(source, R.id.qr_tv, "method 'commentClick'");
        qrTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commentClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws here instead of touching
        // views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDialogLayout = null;
        target.mPinglunTv = null;
        target.mAppRatingbar = null;

        qrTv.setOnClickListener(null);
        qrTv = null;

        this.target = null;
    }
}
