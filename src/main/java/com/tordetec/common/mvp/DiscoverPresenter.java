package com.tordetec.common.mvp;

import android.support.annotation.NonNull;

import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.common.entites.FindType;
import com.tordetec.common.http.ApiWrapper;

import rx.functions.Action1;

public class DiscoverPresenter extends AbsPresenter<DiscoverContract.View> implements DiscoverContract.Presenter {

    public DiscoverPresenter(@NonNull DiscoverContract.View view) {
        super(view);
    }

    /**
     * Each call makes one request with requestCode 0. The result is split so that banners reach
     * the view before types. The subscription is passed to addSubscribe, so unsubscribe cancels it.
     */
    @Override
    public void subscribe() {
        addSubscribe(ApiWrapper.getApiService()
                .getHomeDiscover()
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber(new Action1<FindType>() {
                    @Override
                    public void call(FindType findType) {
                        mView.onBannerList(findType.getBannerList());
                        mView.onTypeList(findType.getTypeList());
                    }
                })));
    }
}
