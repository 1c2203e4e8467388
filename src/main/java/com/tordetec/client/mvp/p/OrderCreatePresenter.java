/*
 * Places an order in two chained requests. createOrder sends the view's draft order and passes the
 * created order's addresses and detail to the view. comfirmOrder then confirms it by the new order
 * id, with the view's total money and coupon id. The pay mode is kept in mPayMode between the two
 * steps, since the confirm callback has no other access to it.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.gson.Gson;
import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.client.entities.OrderTempInfo;
import com.tordetec.client.mvp.contract.OrderCreateContract;
import com.tordetec.client.util.UserUtil;
import com.tordetec.common.entites.OrderInfo;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsMultiPresenter;

import rx.Subscription;
import rx.functions.Action1;

public class OrderCreatePresenter extends AbsMultiPresenter<OrderCreateContract.View> implements OrderCreateContract.Presenter {

    /**
     * Written by createOrder and read when the confirm response arrives; a second createOrder
     * before then overwrites it.
     */
    private int mPayMode;
    public OrderCreatePresenter(@NonNull OrderCreateContract.View view) {
        super(view);
    }

    public void comfirmOrder(final String orderId) {
        // Reads total money and coupon id from the view again, so any changes made since
        // createOrder are what gets confirmed.
        Subscription subscribe = ApiWrapper.getApiService()
                .confirmOrder(orderId, mView.getTotalMoney(), mView.getCouponId())
                .compose(RetrofitUtil.getInstance().<OrderInfo>applySchedulers())
                .subscribe(newSubscriber(new Action1<OrderInfo>() {
                    @Override
                    public void call(OrderInfo orderInfo) {
                        mView.onSuccessed(orderInfo, mPayMode);
                    }
                }));

        addSubscribe(subscribe);
    }

    @Override
    public void createOrder(final int paymode) {
        mPayMode = paymode;

        String uid = UserUtil.getUserInfo(mContext).getUserid();
        OrderTempInfo orderTempInfo = mView.getOrderTempInfo();
        String addressJson = new Gson().toJson(orderTempInfo.getAddresses());
        // Addresses travel as Gson JSON of the draft's address list, then Base64 with DEFAULT
        // flags, which wraps long output with line breaks.
        String address = Base64.encodeToString(addressJson.getBytes(), Base64.DEFAULT);

        Subscription subscribe = ApiWrapper.getApiService()
                .orderCreate(uid, orderTempInfo.getRealTime(), orderTempInfo.getDriverMsg(), 0D,
                        paymode == 3 ? 3 : -1,
                        orderTempInfo.getEnstimatePrice(), 2, orderTempInfo.getCarTypeId(),
                        0D, "", address, mView.getTotalMoney(), mView.getCouponId())
                .compose(RetrofitUtil.getInstance().<OrderInfo>applySchedulers())
                .subscribe(newSubscriber(new Action1<OrderInfo>() {
                    @Override
                    public void call(OrderInfo orderInfo) {
                        mView.onAddressList(orderInfo.getAddressList());
                        mView.onOrderDetail(orderInfo.getOrder_detail());
                        // Confirmation starts only after the create succeeds, using the order id
                        // the server assigned.
                        comfirmOrder(orderInfo.getOrder_detail().getOrderid());
                    }
                }));
        addSubscribe(subscribe);
    }

}
