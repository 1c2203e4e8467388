/*
 * Registers the signed-in user with the push service and fetches the info for the "my" tab. push
 * sends the user id together with the JPush registration id. mainInfo stores the fetched TabMyInfo
 * through UserUtil and then hands it to the view. Both methods register their subscriptions
 * through addSubscribe.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.client.mvp.contract.PushContract;
import com.tordetec.client.util.UserUtil;
import com.tordetec.common.entites.TabMyInfo;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsMultiPresenter;

import rx.Subscription;
import rx.functions.Action1;

public class PushPresenter extends AbsMultiPresenter<PushContract.View> implements PushContract.Presenter {

    public PushPresenter(@NonNull PushContract.View view) {
        super(view);
    }

    @Override
    public void push() {
        // Any exception while reading the user or building the request is printed and swallowed,
        // so push never throws to its caller.
        try {
            String uid = UserUtil.getUserInfo(mContext).getUserid();
            // When there is no user id, nothing is sent.
            if (!TextUtils.isEmpty(uid)) {
                Subscription subscribe = ApiWrapper.getApiService()
                .push(uid,JPushInterface.getRegistrationID(mContext),"1")
                .compose(RetrofitUtil.getInstance().<Object>applySchedulers())
                .subscribe(newSubscriber(new Action1<Object>() {
                    // The response body is not used.
                    @Override
                    public void call(Object o) {

                    }
                }));

                addSubscribe(subscribe);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void mainInfo() {
        Subscription subscribe = ApiWrapper.getApiService()
                .getTabMyInfo()
                .compose(RetrofitUtil.getInstance().<TabMyInfo>applySchedulers())
                .subscribe(newSubscriber(new Action1<TabMyInfo>() {
                    @Override
                    public void call(TabMyInfo tabMyInfo) {
                        // The info is saved before the view callback, so the stored data already
                        // matches what the view is shown.
                        UserUtil.saveTabMyInfo(mContext, tabMyInfo);
                        mView.onMyTabInfo(tabMyInfo);
                    }
                }));

        addSubscribe(subscribe);
    }
}
