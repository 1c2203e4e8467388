/*
 * Loads an order for rating and submits the rating. Both requests are kept with addSubscribe in
 * the base class. A successful comment both posts a CommentOrderEvent on the bus and tells the
 * view, so listeners outside this screen hear of the new rating too.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;

import com.rennolix.library.event.BusProvider;
import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.client.event.CommentOrderEvent;
import com.tordetec.client.mvp.contract.CommentContract;
import com.tordetec.common.entites.OrderInfo;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsMultiPresenter;

import rx.Subscription;
import rx.functions.Action1;

public class CommentPresenter extends AbsMultiPresenter<CommentContract.View> implements CommentContract.Presenter {

    public CommentPresenter(@NonNull CommentContract.View view) {
        super(view);
        // Registers itself with the view here rather than leaving that to the caller.
        view.setPresenter(this);
    }

    @Override
    public void loadOrderDetails(String orderid) {
        Subscription subscribe = ApiWrapper.getApiService()
                .findOrderById(orderid)
                .compose(RetrofitUtil.getInstance().<OrderInfo>applySchedulers())
                .subscribe(newSubscriber(new Action1<OrderInfo>() {
                    @Override
                    public void call(OrderInfo orderInfo) {
                        mView.onLoadDetailsSuccessed(orderInfo);
                    }
                }));

        addSubscribe(subscribe);
    }

    @Override
    public void commentOrder(String orderid, String label, int star) {
        // Sends the order id, label text and star count as given; the Void result carries nothing,
        // only success matters.
        Subscription subscribe = ApiWrapper.getApiService()
                .commentOrder(orderid, label, star)
                .compose(RetrofitUtil.getInstance().<Void>applySchedulers())
                .subscribe(newSubscriber(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The event is posted before the view callback, so bus subscribers learn
                        // of the rating before the view handles it.
                        BusProvider.getInstance().post(new CommentOrderEvent());
                        mView.onCommentSuccessed();
                    }
                }));

        addSubscribe(subscribe);
    }
}
