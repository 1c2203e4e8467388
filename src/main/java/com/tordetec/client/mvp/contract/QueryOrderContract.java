/*
 * Contract for following one order by the view's order id: the presenter queries the driver or
 * cancels the order, and the view is told of the order or of the cancellation.
 */
package com.tordetec.client.mvp.contract;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.OrderInfo;

public interface QueryOrderContract {

    interface View extends IView<Presenter> {
        String getOrderId();

        void onOrderSuccessed(OrderInfo orderInfo);

        void cancelOrderSuccessed();
    }

    interface Presenter extends IPresenter {
        void queryDriver();

        void cancelOrder();

        boolean isCancelOrder();
    }

}
