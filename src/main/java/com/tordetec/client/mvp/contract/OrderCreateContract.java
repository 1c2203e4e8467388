/*
 * Contract for placing a new order. The view supplies the draft order, total money and coupon id,
 * and receives the created order's address list and detail before the final success call, which
 * carries the pay mode.
 */
package com.tordetec.client.mvp.contract;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.client.entities.OrderTempInfo;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.OrderDetail;
import com.tordetec.common.entites.OrderInfo;

import java.util.List;

public interface OrderCreateContract {

    interface View extends IView<Presenter> {

        OrderTempInfo getOrderTempInfo();

        String getTotalMoney();

        String getCouponId();

        void onAddressList(List<Address> addrlist);

        void onOrderDetail(OrderDetail orderDetail);

        void onSuccessed(OrderInfo orderInfo, int paymode);
    }

    interface Presenter extends IPresenter{

        void createOrder(int paymode);
    }
}
