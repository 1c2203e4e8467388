/*
 * On subscribe, fetches the current user's coupons and keeps only those usable at the view's price
 * before handing the list to the view.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;

import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.client.mvp.contract.CouponContract;
import com.tordetec.client.util.UserUtil;
import com.tordetec.common.entites.CouponInfo;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsPresenter;

import java.util.List;

import rx.functions.Action1;

public class CouponPresenter extends AbsPresenter<CouponContract.View> implements CouponContract.Prenester {

    public CouponPresenter(@NonNull CouponContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        String uid = UserUtil.getUserInfo(mContext).getUserid();
        ApiWrapper.getApiService()
                .getCouponList(uid, "")
                .compose(RetrofitUtil.getInstance().<List<CouponInfo>>applySchedulers())
                .subscribe(newSubscriber(new Action1<List<CouponInfo>>() {
                    @Override
                    public void call(List<CouponInfo> couponInfos) {
                        // A price of zero or less skips filtering and shows every coupon.
                        // Otherwise a coupon is dropped when the price is below its expenditure:
                        // at price 50, coupons with expenditure 30 and 80 leave just the 30 one.
                        double price = mView.getPrice();
                        if (price > 0) {
                            // Walking from the end means remove(i) only shifts items that have
                            // already been checked.
                            for (int i = couponInfos.size()-1; i >= 0; i--) {
                                CouponInfo couponInfo = couponInfos.get(i);
                                if (price < Double.parseDouble(couponInfo.getExpenditure())) {
                                    // Removes items from the response list in place, so the view
                                    // receives that same list object.
                                    couponInfos.remove(i);
                                }
                            }
                        }
                        mView.onCouponSuccessed(couponInfos);
                    }
                }));
    }
}
