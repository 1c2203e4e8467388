/*
 * Fetches an order by the view's id or cancels it, and reports each success to the view. Each
 * method sets the isCancelOrder flag before its request to mark which one ran last, and
 * isCancelOrder exposes that flag. Both subscriptions are passed to addSubscribe.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;

import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.client.mvp.contract.QueryOrderContract;
import com.tordetec.common.entites.OrderInfo;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsMultiPresenter;

import rx.Subscription;
import rx.functions.Action1;

public class QueryOrderPresenter extends AbsMultiPresenter<QueryOrderContract.View> implements QueryOrderContract.Presenter {

    private boolean isCancelOrder;

    public QueryOrderPresenter(@NonNull QueryOrderContract.View view) {
        super(view);
    }

    @Override
    public void queryDriver() {
        // Reset before sending, so any response or failure from here on reads as a query, not a
        // cancel.
        isCancelOrder = false;
        Subscription subscribe = ApiWrapper.getApiService()
                .findOrderById(mView.getOrderId())
                .compose(RetrofitUtil.getInstance().<OrderInfo>applySchedulers())
                .subscribe(newSubscriber(new Action1<OrderInfo>() {
                    @Override
                    public void call(OrderInfo orderInfo) {
                        mView.onOrderSuccessed(orderInfo);
                    }
                }));
        addSubscribe(subscribe);
    }

    @Override
    public void cancelOrder() {
        isCancelOrder = true;
        Subscription subscribe = ApiWrapper.getApiService()
                .updateOrderStatusById(mView.getOrderId(),"1001")
                .compose(RetrofitUtil.getInstance().<Void>applySchedulers())
                .subscribe(newSubscriber(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mView.cancelOrderSuccessed();
                    }
                }));
        addSubscribe(subscribe);
    }

    @Override
    public boolean isCancelOrder() {
        return isCancelOrder;
    }
}
