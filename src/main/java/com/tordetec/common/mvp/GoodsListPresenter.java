/*
 * Each subscribe call fetches one page of goods for the view's type id and passes it to
 * onSuccessed.
 */
package com.tordetec.common.mvp;

import android.support.annotation.NonNull;

import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.common.entites.GoodsInfoTemp;
import com.tordetec.common.http.ApiWrapper;

import rx.functions.Action1;

public class GoodsListPresenter extends AbsPresenter<GoodsListContract.View> implements GoodsListContract.Presenter {
    /**
     * Stays 0 until setPage is called; it is sent as text, so page 2 becomes "2".
     */
    private int mPage;

    public GoodsListPresenter(@NonNull GoodsListContract.View view) {
        super(view);
    }

    @Override
    public void setPage(int page) {
        mPage = page;
    }

    @Override
    public void subscribe() {
        // Reads mPage when subscribe runs, so setPage(3) followed by subscribe() requests page 3.
        // A later setPage does not change a request already made.
        addSubscribe(ApiWrapper.getApiService()
                .getGoodsListById(mView.getGoodsOfTypeId(), mPage + "")
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber(new Action1<GoodsInfoTemp>() {
                    @Override
                    public void call(GoodsInfoTemp goodsInfos) {
                        mView.onSuccessed(goodsInfos);
                    }
                })));
    }
}
