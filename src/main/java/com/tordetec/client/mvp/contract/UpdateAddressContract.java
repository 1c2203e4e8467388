/*
 * The view supplies an address title, id, status and address list and is told of the result
 * through onSuccessed; the presenter adds nothing to IPresenter.
 */
package com.tordetec.client.mvp.contract;

import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.tordetec.common.entites.Address;

import java.util.List;

public interface UpdateAddressContract {

    interface View extends IView<Presenter> {
        String getAddrTitle();

        int getAddrId();

        int getAddrStatus();

        List<Address> getAddrList();

        void onSuccessed();
    }

    interface Presenter extends IPresenter{

    }
}
