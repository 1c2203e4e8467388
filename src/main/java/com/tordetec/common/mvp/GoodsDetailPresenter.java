/*
 * Each subscribe call asks the view for the product id, requests that GoodsDetail with requestCode
 * 0, and hands the result to onSuccessed.
 */
package com.tordetec.common.mvp;

import android.support.annotation.NonNull;

import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.common.entites.GoodsDetail;
import com.tordetec.common.http.ApiWrapper;

import rx.functions.Action1;

public class GoodsDetailPresenter extends AbsPresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter {

    public GoodsDetailPresenter(@NonNull GoodsDetailContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        // Appending "" turns a null id into the string "null" instead of failing. The subscription
        // is tracked, so unsubscribe cancels it.
        addSubscribe(ApiWrapper.getApiService()
                .getDoodsDetails(mView.getProductId() + "")
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber(new Action1<GoodsDetail>() {
                    @Override
                    public void call(GoodsDetail goodsDetail) {
                        mView.onSuccessed(goodsDetail);
                    }
                })));
    }
}
