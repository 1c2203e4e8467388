/*
 * Contract for rating an order: the presenter loads an order by id and submits a label with a star
 * count, and the view is told when each call succeeds.
 */
package com.tordetec.client.mvp.contract;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.OrderInfo;

public interface CommentContract {

    interface View extends IView<Presenter> {
        void onLoadDetailsSuccessed(OrderInfo orderInfo);

        void onCommentSuccessed();
    }

    interface Presenter extends IPresenter {
        void loadOrderDetails(String orderid);

        void commentOrder(String orderid, String label, int star);
    }
}
