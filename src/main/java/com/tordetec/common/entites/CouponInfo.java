/*
 * Holds one coupon's fields, each with a plain getter and setter. It implements Serializable, so a
 * whole instance can be written and read back with Java serialization. Nothing here converts,
 * validates or derives values.
 */
package com.tordetec.common.entites;

import java.io.Serializable;

/**
 * 描述：优惠券基本信息
 */
public class CouponInfo implements Serializable {

    /**
     * Every field is a String, even those that may hold times, amounts or flags. Callers must
     * parse them, and an unset field stays null.
     */
    private String c_id;
    private String c_pname;
    private String c_lid;
    private String c_stime;
    private String c_etime;
    private String c_enable;
    private String canReceive;
    private String c_titles;
    private String expenditure;

    private String cashed;
    private String c_order;
    private String get_type;
    private String is_ontime;
    private String mileages;

    /**
     * The accessors only read or write their field, with no defaults or side effects. A getter
     * therefore returns exactly what the last setter or deserialization stored.
     */
    public String getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(String expenditure) {
        this.expenditure = expenditure;
    }

    public String getC_order() {
        return c_order;
    }

    public void setC_order(String c_order) {
        this.c_order = c_order;
    }

    public String getGet_type() {
        return get_type;
    }

    public void setGet_type(String get_type) {
        this.get_type = get_type;
    }

    public String getIs_ontime() {
        return is_ontime;
    }

    public void setIs_ontime(String is_ontime) {
        this.is_ontime = is_ontime;
    }

    public String getC_etime() {
        return c_etime;
    }

    public void setC_etime(String c_etime) {
        this.c_etime = c_etime;
    }

    public String getMileages() {
        return mileages;
    }

    public void setMileages(String mileages) {
        this.mileages = mileages;
    }

    public String getCashed() {
        return cashed;
    }

    public void setCashed(String cashed) {
        this.cashed = cashed;
    }

    public String getC_stime() {
        return c_stime;
    }

    public void setC_stime(String c_stime) {
        this.c_stime = c_stime;
    }

    public String getC_enable() {
        return c_enable;
    }

    public void setC_enable(String c_enable) {
        this.c_enable = c_enable;
    }

    public String getCanReceive() {
        return canReceive;
    }

    public void setCanReceive(String canReceive) {
        this.canReceive = canReceive;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getC_pname() {
        return c_pname;
    }

    public void setC_pname(String c_pname) {
        this.c_pname = c_pname;
    }

    public String getC_lid() {
        return c_lid;
    }

    public void setC_lid(String c_lid) {
        this.c_lid = c_lid;
    }

    public String getC_titles() {
        return c_titles;
    }

    public void setC_titles(String c_titles) {
        this.c_titles = c_titles;
    }
}
