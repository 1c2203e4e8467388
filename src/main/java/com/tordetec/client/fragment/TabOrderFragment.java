package com.tordetec.client.fragment;

import com.tordetec.client.mvp.p.OrderListPresenter;

/**
 * Orders tab: the order list with all of the user's orders.
 */
public class TabOrderFragment extends OrderListFragment {

    @Override
    public int getOrderStatus() {
        return OrderListPresenter.YL_ORDER_STATUS_SET_ALL;
    }
}
