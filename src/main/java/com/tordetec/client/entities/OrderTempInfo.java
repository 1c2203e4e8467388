/*
 * Serializable holder for an order being put together: an address list, a time string, an
 * estimated price, a car type id and a note for the driver. Each value sits behind a plain getter
 * and setter that checks nothing. For the object to serialize, every element of its Address list
 * must be serializable too.
 */
package com.tordetec.client.entities;

import com.tordetec.common.entites.Address;

import java.io.Serializable;
import java.util.List;

public class OrderTempInfo implements Serializable {

    private String realTime;
    List<Address> mAddresses;
    private double enstimatePrice;
    private String carTypeId;
    String driverMsg;

    public String getDriverMsg() {
        return driverMsg;
    }

    public void setDriverMsg(String driverMsg) {
        this.driverMsg = driverMsg;
    }

    public List<Address> getAddresses() {
        return mAddresses;
    }

    public void setAddresses(List<Address> addresses) {
        mAddresses = addresses;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public double getEnstimatePrice() {
        return enstimatePrice;
    }

    public void setEnstimatePrice(double enstimatePrice) {
        this.enstimatePrice = enstimatePrice;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }
}
