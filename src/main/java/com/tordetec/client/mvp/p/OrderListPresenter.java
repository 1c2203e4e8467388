/*
 * Fetches a user's paged order list, filtered by the status the view reports, and updates one
 * order's status by id. Both calls go through ApiWrapper with RetrofitUtil's schedulers and
 * register their subscriptions with addSubscribe. The isLoadList flag records which of the two
 * kinds of request was started last, so callers of isLoadList can tell them apart after a
 * response.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;

import com.rennolix.library.event.BusProvider;
import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.client.event.UpdateOrderStatusEvent;
import com.tordetec.client.mvp.contract.OrderListContract;
import com.tordetec.client.util.UserUtil;
import com.tordetec.common.entites.OrderListTemp;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsMultiPresenter;

import rx.functions.Action1;

public class OrderListPresenter extends AbsMultiPresenter<OrderListContract.View> implements OrderListContract.Presenter {

    /**
     * Public status filter values 0 to 3. This class does not read them itself; the value it sends
     * is whatever mView.getOrderStatus returns.
     */
    public static final int YL_ORDER_STATUS_SET_ALL = 0;
    public static final int YL_ORDER_STATUS_SET_SERVICING = 1;
    public static final int YL_ORDER_STATUS_SET_WAITTING_COMMENT = 2;
    public static final int YL_ORDER_STATUS_SET_CANCELED = 3;

    private boolean isLoadList;

    public OrderListPresenter(@NonNull OrderListContract.View view) {
        super(view);
    }

    @Override
    public void loadOrderList(int pageNum) {
        // Set before the request is sent, so isLoadList stays true from this call until
        // updateOrderStatusById runs.
        isLoadList = true;


        String uid = UserUtil.getUserInfo(mContext).getUserid();
        // The page number goes out as text, so page 2 is sent as "2".
        addSubscribe(ApiWrapper.getApiService()
                .findOrderList(uid, mView.getOrderStatus(),""+pageNum)
                .compose(RetrofitUtil.getInstance().<OrderListTemp>applySchedulers())
                .subscribe(newSubscriber(new Action1<OrderListTemp>() {
                    @Override
                    public void call(OrderListTemp orderList) {
                        mView.onOrderListSuccessed(orderList);
                    }
                })));

    }

    @Override
    public void updateOrderStatusById(String orderId, String action) {
        isLoadList = false;

        addSubscribe(ApiWrapper.getApiService()
                .updateOrderStatusById(orderId, action)
                .compose(RetrofitUtil.getInstance().<Void>applySchedulers())
                .subscribe(newSubscriber(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The bus event is posted before the view callback, so other subscribers
                        // hear of the change first.
                        BusProvider.getInstance().post(new UpdateOrderStatusEvent());
                        mView.onUpateOrderStatus();
                    }
                })));
    }

    @Override
    public boolean isLoadList() {
        return isLoadList;
    }
}
