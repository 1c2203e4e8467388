/*
 * Immutable bus event carrying an AddressInfo, fixed at construction and not checked for null.
 */
package com.tordetec.client.event;

import com.tordetec.common.entites.AddressInfo;

public class DeleteAddressEvent {

    private final AddressInfo mAddressInfo;

    public DeleteAddressEvent(AddressInfo addressInfo) {
        this.mAddressInfo = addressInfo;
    }

    public AddressInfo getAddressInfo() {
        return mAddressInfo;
    }

}
