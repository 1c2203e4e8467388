/*
 * Confirms an existing order with the id, total money and coupon id read from the view at call
 * time, and keeps the subscription via addSubscribe.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;

import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.client.mvp.contract.OrderConfirmContract;
import com.tordetec.common.entites.OrderInfo;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsMultiPresenter;

import rx.Subscription;
import rx.functions.Action1;

public class OrderConfirmPresenter extends AbsMultiPresenter<OrderConfirmContract.View> implements OrderConfirmContract.Presenter {

    public OrderConfirmPresenter(@NonNull OrderConfirmContract.View view) {
        super(view);
    }

    @Override
    public void createOrder(final int paymode) {
        Subscription subscribe = ApiWrapper.getApiService()
                .confirmOrder(mView.getOrderId(), mView.getTotalMoney(), mView.getCouponId())
                .compose(RetrofitUtil.getInstance().<OrderInfo>applySchedulers())
                .subscribe(newSubscriber(new Action1<OrderInfo>() {
                    @Override
                    public void call(OrderInfo orderInfo) {
                        // The pay mode is never sent to the API; it is captured from createOrder
                        // and handed back to the view with the confirmed order.
                        mView.onSuccessed(orderInfo, paymode);
                    }
                }));

        addSubscribe(subscribe);
    }
}
