/*
 * Holds one address with its name, detail, contact person, phone number and coordinates, and is
 * Serializable so it can be put into an Intent or Bundle. Unlike the other fields, position is
 * public and has no accessors.
 */
package com.tordetec.common.entites;

import java.io.Serializable;

/**
 * 地址，type: 1 起始地, 2 途径地, 3 目的地
 */
public class Address implements Serializable {
    /** Row of the list the address was picked from; travels through the Intent. */
    public int position;
    /**
     * Defaults to 3, so an address whose type is never set answers false from isStartAddress; only
     * 1 makes it true.
     */
    private int type = 3;
    private String addr_name;
    private String addr_detail;
    private String linkman;
    private String mobile;
    /**
     * Both coordinates stay 0.0 until set.
     */
    private double latitude;
    private double longitude;

    public boolean isStartAddress() {
        return type == 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddr_name() {
        return addr_name;
    }

    public void setAddr_name(String addr_name) {
        this.addr_name = addr_name;
    }

    public String getAddr_detail() {
        return addr_detail;
    }

    public void setAddr_detail(String addr_detail) {
        this.addr_detail = addr_detail;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
