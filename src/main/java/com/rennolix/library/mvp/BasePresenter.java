/*
 * Base presenter that holds its view and model. It gathers each Rx subscription passed to
 * addSubscribe into one CompositeSubscription, so that unsubscribe cancels them all in a single
 * step.
 */
package com.rennolix.library.mvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends IView, M extends IModel> implements IPresenter {

    protected V mView;
    protected M mModel;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view, M model) {
        mView = view;
        mModel = model;
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * 将Subscription统一管理
     *
     * @param subscription
     */
    public void addSubscribe(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }


    @Override
    public void unsubscribe() {
        // An RxJava CompositeSubscription stays unsubscribed once it is unsubscribed, and it
        // unsubscribes anything added later at once, so addSubscribe no longer keeps work running
        // after this call.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription.clear();
        }
    }
}
