/*
 * Declares the address-list view and presenter pair, plus the two request kinds that the presenter
 * can mark as the current one.
 */
package com.tordetec.client.mvp.contract;

import android.support.annotation.IntDef;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.AddressInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface AddressListContract {

    int DELETE = 1;
    int LIST = 2;

    /**
     * Source-retention IntDef limits setType and getType to DELETE or LIST during lint checks
     * only; nothing enforces it at run time.
     */
    @IntDef({DELETE, LIST})
    @Retention(RetentionPolicy.SOURCE)
    @interface ApiType {}

    interface View extends IView<Presenter> {
        void onListSuccessed(List<AddressInfo> addressList);

        void onDeleteSuccessed(int addrId);
    }

    interface Presenter extends IPresenter {
        void setType(@ApiType int type);

        @ApiType
        int getType();

        void loadAddressList();

        void deleteAddress(int addrid);
    }

}
