package com.tordetec.common.entites;

/**
 * 订单列表的一行，同 OrderInfo
 */
public class OrderListInfo extends OrderInfo {
}
