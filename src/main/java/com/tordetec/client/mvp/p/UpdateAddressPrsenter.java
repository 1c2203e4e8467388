/*
 * Saves a user's named route. It collects the user id, status, id, title and address list from the
 * view into an AddressInfo and checks the title and the route. It then sends the whole object to
 * updateUserAddress as Base64 of its Gson JSON. A failed check shows a toast and stops before any
 * request is made.
 */
package com.tordetec.client.mvp.p;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.util.ToastUtils;
import com.tordetec.client.mvp.contract.UpdateAddressContract;
import com.tordetec.client.util.UserUtil;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.AddressInfo;
import com.tordetec.common.http.ApiWrapper;
import com.tordetec.common.mvp.AbsPresenter;

import java.util.List;

import rx.functions.Action1;

public class UpdateAddressPrsenter extends AbsPresenter<UpdateAddressContract.View> implements UpdateAddressContract.Presenter {

    public UpdateAddressPrsenter(@NonNull UpdateAddressContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        String uid = UserUtil.getUserInfo(mContext).getUserid();

        AddressInfo info = new AddressInfo();
        info.setUserid(uid);
        info.setAddr_status(mView.getAddrStatus());
        info.setId(mView.getAddrId());

        String title = mView.getAddrTitle();
        // A null or empty title stops the method here, before the address list is read.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortToast(mContext, "请输入路线名称，方便记忆");
            return;
        }
        info.setTitle(title);

        List<Address> addrList = mView.getAddrList();
        // Only lists shorter than three entries are checked, and only their second entry. For
        // example, [start, end] with an empty end name is rejected, while a list of three or more
        // entries passes unchecked.
        if (addrList.size() < 3) {
            Address end = addrList.get(1);
            if (TextUtils.isEmpty(end.getAddr_name())) {
                ToastUtils.showShortToast(mContext, "请完善路线信息");
                return;
            }
        }
        info.setAddr_list(addrList);

        Gson gson = new Gson();
        String infoJson = gson.toJson(info);
        // Base64.DEFAULT wraps long output into lines and ends it with a newline, so the sent
        // string contains line breaks.
        String base64 = Base64.encodeToString(infoJson.getBytes(), Base64.DEFAULT);

        ApiWrapper.getApiService()
                .updateUserAddress(base64)
                .compose(RetrofitUtil.getInstance().<List<AddressInfo>>applySchedulers())
                .subscribe(newSubscriber(new Action1<List<AddressInfo>>() {
                    @Override
                    public void call(List<AddressInfo> addressInfos) {
                        mView.onSuccessed();
                    }
                }));

    }
}
