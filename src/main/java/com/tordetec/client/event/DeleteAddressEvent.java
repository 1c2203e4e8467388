package com.tordetec.client.event;

import com.tordetec.common.entites.AddressInfo;

/**
 * Carries the AddressInfo given at construction; the field is final.
 */
public class DeleteAddressEvent {

    private final AddressInfo mDatas;

    public DeleteAddressEvent(AddressInfo datas) {
        this.mDatas = datas;
    }

    public AddressInfo getAddressInfo() {
        return mDatas;
    }

}
