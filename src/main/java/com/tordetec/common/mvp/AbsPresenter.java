/*
 * Base for presenters that holds the view, its context, and a CompositeSubscription collecting the
 * Subscription of each request. newSubscriber builds an RxJava Subscriber that reports start,
 * completion and errors to the view, tagged with a requestCode, and forwards each item to the
 * given Action1. Subclasses pass the resulting Subscription to addSubscribe so that unsubscribe
 * can cancel it. Every error is mapped to an ApiException with a numeric code before it reaches
 * the view.
 */
package com.tordetec.common.mvp;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.orhanobut.logger.Logger;
import com.rennolix.library.http.NetError;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.ex.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class AbsPresenter<T extends IView> {

    @NonNull
    protected T mView;
    /**
     * After unsubscribe, a CompositeSubscription immediately unsubscribes anything added later, so
     * this presenter cannot run new requests. clearSubscribe cancels the current ones and keeps it
     * usable.
     */
    @NonNull
    private CompositeSubscription mCompositeSubscription;
    protected Context mContext;

    public AbsPresenter(@NonNull T view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
        mContext = view.getContext();
    }

    public void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    public void unsubscribe() {
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    protected void clearSubscribe() {
        if (mCompositeSubscription != null)
            mCompositeSubscription.clear();
    }


    /**
     * Uses requestCode 0; pass a distinct code when one view must tell apart several requests.
     */
    protected <T> Subscriber newSubscriber(Action1<? super T> onNext) {
        return newSubscriber(0, onNext);
    }

    protected <T> Subscriber newSubscriber(final int requestCode, final Action1<? super T> onNext) {
        return new Subscriber<T>() {
            @Override
            public void onStart() {
                onShowStart(requestCode);
            }

            @Override
            public void onCompleted() {
                mView.onShowCompleted(requestCode);
            }

            @Override
            public void onError(Throwable e) {
                // Checks the whole composite, not this subscriber, so results and errors are
                // dropped after unsubscribe but still delivered after clearSubscribe.
                if (!mCompositeSubscription.isUnsubscribed()) {

                    ApiException apiException;
                    // The first matching type wins. A NetError keeps its own code and message,
                    // while the others get fixed codes; for example, an UnknownHostException
                    // becomes 10003.
                    if (e instanceof NetError) {
                        NetError netError = (NetError) e;
                        apiException = new ApiException(netError.getCode(), netError.getMessage());

                    } else if (e instanceof SocketTimeoutException) {
                        apiException = new ApiException(10001, "连接超时");

                    } else if ((e instanceof MalformedJsonException || e instanceof JsonSyntaxException)) {
                        apiException = new ApiException(10002, "解析错误");

                    } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                        apiException = new ApiException(10003, "网络连接错误");

                    } else if (e instanceof ClassCastException) {
                        apiException = new ApiException(10005, "数据为空");

                    } else if (e instanceof HttpException) {
                        apiException = new ApiException(10006, "服务器发生故障，请稍后重试");

                    } else {
                        apiException = new ApiException(10004, "未知错误");
                    }

                    onShowError(requestCode, apiException);
                    // Rx does not call onCompleted after onError, so this keeps the view's
                    // onShowCompleted at one call per request, even on failure.
                    mView.onShowCompleted(requestCode);

                    Logger.e("exception=" + apiException.toString());
                }
            }

            @Override
            public void onNext(T t) {
                if (!mCompositeSubscription.isUnsubscribed()) {
                    onNext.call(t);
                }
            }
        };
    }

    /**
     * Overridable hooks; by default they pass straight through to the view.
     */
    protected void onShowError(int requestCode, ApiException e) {
        mView.onShowError(requestCode, e);
    }

    protected void onShowStart(int requestCode) {
        mView.onShowStart(requestCode);
    }

}
