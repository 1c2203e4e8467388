package com.tordetec.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity1_ViewBinding<T extends MainActivity1> implements Unbinder {
  protected T target;

  private View mTvShowMvpView;

  @UiThread
  public MainActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_showMvp, "field 'mTvShowMvp' and method 'showClick'");
    target.mTvShowMvp = Utils.castView(view, R.id.tv_showMvp, "field 'mTvShowMvp'", TextView.class);
    mTvShowMvpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvShowMvp = null;

    mTvShowMvpView.setOnClickListener(null);
    mTvShowMvpView = null;

    this.target = null;
  }
}
