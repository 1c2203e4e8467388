/*
 * The view supplies the price used to filter coupons and receives the resulting list; the
 * presenter adds no methods beyond IPresenter.
 */
package com.tordetec.client.mvp.contract;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.CouponInfo;

import java.util.List;

public interface CouponContract {

    interface View extends IView<Prenester> {

        double getPrice();
        void onCouponSuccessed(List<CouponInfo> couponList);
    }

    interface Prenester extends IPresenter {

    }
}
