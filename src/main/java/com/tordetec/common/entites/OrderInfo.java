/*
 * Combines an order's address list, its OrderDetail and the driver's DriverInfo. addressList and
 * order_detail are package-private. Unlike those two parts, this class does not implement
 * Serializable.
 */
package com.tordetec.common.entites;

import java.util.List;

public class OrderInfo {

	List<Address> addressList;
	OrderDetail order_detail;
	private DriverInfo driver_info;	//司机信息

	public DriverInfo getDriver_info() {
		return driver_info;
	}

	public void setDriver_info(DriverInfo driver_info) {
		this.driver_info = driver_info;
	}

	public List<Address> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<Address> addressList) {
		this.addressList = addressList;
	}

	public OrderDetail getOrder_detail() {
		return order_detail;
	}

	public void setOrder_detail(OrderDetail order_detail) {
		this.order_detail = order_detail;
	}
}
