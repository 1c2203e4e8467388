/*
 * Fetches the home data in one request on subscribe and splits it across four view callbacks.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;

import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.client.mvp.contract.HomeContract;
import com.tordetec.common.entites.Home;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsPresenter;

import rx.functions.Action1;

public class HomePresenter extends AbsPresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(@NonNull HomeContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        ApiWrapper.getApiService()
                .getHome()
                .compose(RetrofitUtil.getInstance().<Home>applySchedulers())
                .subscribe(newSubscriber(new Action1<Home>() {
                    @Override
                    public void call(Home home) {
                        // Callbacks run in this order: banners, charge detail URL, main categories
                        // for the grid, then the category list for the list view.
                        mView.onBannerList(home.getBannerList());
                        mView.onChargeDetailUrl(home.getChargeDetailUrl());
                        mView.onTypeOfGrid(home.getMainCategoryList());
                        mView.onTypeOfList(home.getCategoryList());
                    }
                }));
    }
}
