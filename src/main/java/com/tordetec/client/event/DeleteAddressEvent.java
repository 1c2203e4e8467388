package com.tordetec.client.event;

import com.tordetec.common.entites.AddressInfo;

public class DeleteAddressEvent {

    private final AddressInfo mDatas;

    public DeleteAddressEvent(AddressInfo datas) {
        this.mDatas = datas;
    }

    public AddressInfo getAddressInfo() {
        return mDatas;
    }

}
