/*
 * Contract a view implements for its presenter. It exposes a Context, accepts the presenter, and
 * reports the start, error and completion of a load. Each report carries an action code so the
 * view can tell which action the call refers to.
 */
package com.rennolix.library.mvp;

import android.content.Context;

import com.rennolix.library.http.ApiError;

public interface IView<P extends IPresenter> {

    Context getContext();

    /**
     * 用于View绑定一个Presenter。
     */
    void setPresenter(P presenter);

    /**
     * 显示View开始加载
     */
    void onShowStart(int actionCode);


    /**
     * 显示Error
     *
     * @param actionCode
     * @param error
     */
    void onShowError(int actionCode, ApiError error);


    /**
     * 显示加载完成
     */
    void onShowCompleted(int actionCode);
}
