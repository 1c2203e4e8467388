/*
 * Loads the current user's addresses and deletes addresses by id, passing results to the view.
 * Each call first records its kind in mType, so getType reports whichever request began most
 * recently. Both requests go through the shared RetrofitUtil schedulers and the base class's
 * newSubscriber.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;

import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.client.mvp.contract.AddressListContract;
import com.tordetec.client.util.UserUtil;
import com.tordetec.common.entites.AddressInfo;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsMultiPresenter;

import java.util.List;

import rx.functions.Action1;

public class AddressListPresenter extends AbsMultiPresenter<AddressListContract.View> implements AddressListContract.Presenter {

    /**
     * Holds LIST or DELETE; it is set at the start of each request and never cleared.
     */
    private int mType;

    public AddressListPresenter(@NonNull AddressListContract.View view) {
        super(view);
    }

    @Override
    public void setType(@AddressListContract.ApiType int type) {
        this.mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public void loadAddressList() {
        setType(AddressListContract.LIST);
        // The user id comes from the stored user info, so the list fetched is the stored user's.
        String uid = UserUtil.getUserInfo(mContext).getUserid();
        ApiWrapper.getApiService()
                .getUserAddressList(uid)
                .compose(RetrofitUtil.getInstance().<List<AddressInfo>>applySchedulers())
                .subscribe(newSubscriber(new Action1<List<AddressInfo>>() {
                    @Override
                    public void call(List<AddressInfo> addressInfos) {
                        mView.onListSuccessed(addressInfos);
                    }
                }));
    }

    @Override
    public void deleteAddress(final int addressId) {
        setType(AddressListContract.DELETE);
        ApiWrapper.getApiService()
                .deleteUserAddress(addressId + "")
                .compose(RetrofitUtil.getInstance().<List<AddressInfo>>applySchedulers())
                .subscribe(newSubscriber(new Action1<List<AddressInfo>>() {
                    @Override
                    public void call(List<AddressInfo> addressInfos) {
                        // Ignores the list the delete returns and reports the id that was passed
                        // in, which is why the parameter is final.
                        mView.onDeleteSuccessed(addressId);
                    }
                }));
    }
}
