/*
 * Contract for a paged order list filtered by the view's order status: the presenter loads a page
 * by number, updates one order's status by id and exposes isLoadList.
 */
package com.tordetec.client.mvp.contract;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.OrderListTemp;

public interface OrderListContract {

    interface View extends IView<Presenter> {
        int getOrderStatus();
        void onOrderListSuccessed(OrderListTemp orderListTemp);
        void onUpateOrderStatus();
    }

    interface Presenter extends IPresenter {
        boolean isLoadList();

        void loadOrderList(int page);

        void updateOrderStatusById(String orderId, String status);
    }

}
