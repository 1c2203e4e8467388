/*
 * Lifecycle contract for presenters: subscribe starts the presenter's work and unsubscribe
 * releases it.
 */
package com.rennolix.library.mvp;

public interface IPresenter {

    /**
     * Presenter的初始化方法
     */
    void subscribe();


    /**
     * 解除订阅，与subscribe相反
     */
    void unsubscribe();
}
