/*
 * Loads one order's details for a screen and changes that order's status, both keyed by the order
 * id the view supplies. Each request goes through ApiWrapper with RetrofitUtil's schedulers, and
 * its subscription is handed to addSubscribe. A successful status update starts a fresh detail
 * load and posts an UpdateOrderStatusEvent on the bus, so this screen and any bus listeners both
 * learn of the change.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;

import com.rennolix.library.event.BusProvider;
import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.client.event.UpdateOrderStatusEvent;
import com.tordetec.client.mvp.contract.OrderDetailContract;
import com.tordetec.common.entites.OrderInfo;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsMultiPresenter;

import rx.Subscription;
import rx.functions.Action1;

public class OrderDetailPresenter extends AbsMultiPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    public OrderDetailPresenter(@NonNull OrderDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadOrderDetail() {
        Subscription subscribe = ApiWrapper.getApiService()
                .findOrderById(mView.getOrderId())
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber(new Action1<OrderInfo>() {
                    @Override
                    public void call(OrderInfo orderInfo) {
                        // Driver info is forwarded only when the server returned some, so the view
                        // keeps its own state for orders with no driver yet. The detail and the
                        // address list are always passed on.
                        if (orderInfo.getDriver_info() != null) {
                            mView.onDriverInfo(orderInfo.getDriver_info());
                        }
                        mView.onOrderDetail(orderInfo.getOrder_detail());
                        mView.onOrderAddressList(orderInfo.getAddressList());
                    }
                }));

        addSubscribe(subscribe);
    }

    @Override
    public void updateOrderStatus(String userAction) {
        Subscription subscribe = ApiWrapper.getApiService()
                .updateOrderStatusById(mView.getOrderId(), userAction)
                .compose(RetrofitUtil.getInstance().<Void>applySchedulers())
                .subscribe(newSubscriber(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The reload is a separate asynchronous request, so the event below is
                        // posted before the refreshed detail arrives.
                        loadOrderDetail();
                        BusProvider.getInstance().post(new UpdateOrderStatusEvent());
                    }
                }));

        addSubscribe(subscribe);
    }
}
