/*
 * Binds CouponActivity's one required SwipeRecyclerView by id into its field. unbind clears that
 * field and the target, and a second unbind throws IllegalStateException.
 */
package com.tordetec.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordetec.client.R;

import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CouponActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swpie_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwipeRecyclerView = null;

        this.target = null;
    }
}
