/*
 * Serializable bean for a push message's payload. It holds an int category, which the constants
 * below give values for, and the id of the order concerned.
 */
package com.tordetec.client.entities;

import java.io.Serializable;

/**
 * 推送消息 eMsg 的内容
 */
public class MessageParamData implements Serializable {
    /** 有车主接单 */
    public static final int YL_CATEGORY_ORDER_DRIVER_REVICED = 1;
    /** 司机完成订单 */
    public static final int YL_CATEGORY_ORDER_FINISHED_TO_USER = 2;

    private int category;
    private String orderId;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
