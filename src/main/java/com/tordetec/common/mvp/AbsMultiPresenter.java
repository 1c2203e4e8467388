/*
 * Presenter base with a final, empty subscribe, so subclasses start their requests from their own
 * methods instead.
 */
package com.tordetec.common.mvp;

import android.support.annotation.NonNull;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;

/**
 * 多次订阅请使用这个类
 */
public abstract class AbsMultiPresenter<T extends IView> extends AbsPresenter<T> implements IPresenter {

    public AbsMultiPresenter(@NonNull T view) {
        super(view);
    }

    @Override
    public final void subscribe() {

    }
}
