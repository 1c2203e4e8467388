/*
 * The view supplies order id, total money and coupon id; OrderConfirmPresenter does not send the
 * pay mode and hands it back unchanged in onSuccessed.
 */
package com.tordetec.client.mvp.contract;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.OrderInfo;

public interface OrderConfirmContract {

    interface View extends IView<Presenter> {
        String getOrderId();

        String getTotalMoney();

        String getCouponId();

        void onSuccessed(OrderInfo orderInfo, int paymode);
    }

    interface Presenter extends IPresenter {
        void createOrder(int paymode);
    }
}
