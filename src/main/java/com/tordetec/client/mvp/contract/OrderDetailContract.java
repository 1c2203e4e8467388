/*
 * Contract for an order's detail screen: the view gives the order id and receives addresses, order
 * detail and driver info, while the presenter loads the detail and changes the order's status by a
 * status string.
 */
package com.tordetec.client.mvp.contract;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.DriverInfo;
import com.tordetec.common.entites.OrderDetail;

import java.util.List;

public interface OrderDetailContract {

    interface View extends IView<Presenter> {

        String getOrderId();

        void onOrderAddressList(List<Address> list);

        void onOrderDetail(OrderDetail detail);

        void onDriverInfo(DriverInfo driverInfo);
    }

    interface Presenter extends IPresenter {
        void loadOrderDetail();

        void updateOrderStatus(String status);
    }

}
