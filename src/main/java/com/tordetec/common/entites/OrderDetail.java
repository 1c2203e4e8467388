/*
 * Carries one order's ids, money amounts, raw timestamps with separate display strings, payment
 * fields, car type, remark and an OrderAction. Most accessors only pass values through, but three
 * do not. getAround_money builds display text with a payment label chosen by pay_way,
 * getAroundMoney returns the raw number, and getExecution_timestamp_str turns null into an empty
 * string. The class is Serializable, and its only field that is neither a String nor a primitive,
 * OrderAction, is Serializable too.
 */
package com.tordetec.common.entites;

import android.text.TextUtils;

import java.io.Serializable;

public class OrderDetail implements Serializable {

	private String orderid;
	private String id;
	/**
	 * around_money and driver_fee are doubles, while total_money and user_money are Strings, so
	 * sums that mix them need parsing first.
	 */
	private double around_money;
	private String paid_timestamp;
	private String total_money;
	private String driver_id;
	private String service_add;
	private String execution_timestamp;
	private String userid;
	private String pay_mode;
	private String user_money;
	private int notifyDriverCount;//通知司机数量
	private String issue_timestamp;
	/**
	 * Independent of the order_status inside order_action; setting one does not update the other.
	 */
	private int order_status;
	private String user_remark;
	private double driver_fee;
	private String car_typeid;
	private String car_typename;
	private OrderAction order_action;
	private String assign_driver_mode;
	/**
	 * pay_way picks the label that getAround_money appends, and only the value 3 is singled out
	 * there.
	 */
	private int pay_way;
	private String pay_serial_number;//支付流水号

	public int getPay_way() {
		return pay_way;
	}

	public void setPay_way(int pay_way) {
		this.pay_way = pay_way;
	}

	public String getPay_serial_number() {
		return pay_serial_number;
	}

	public void setPay_serial_number(String pay_serial_number) {
		this.pay_serial_number = pay_serial_number;
	}

	public OrderAction getOrder_action() {
		return order_action;
	}

	public void setOrder_action(OrderAction order_action) {
		this.order_action = order_action;
	}

	/**
	 * The _str fields are separate from the raw timestamp fields. Nothing here derives one from
	 * the other, so each must be set on its own.
	 */
	private String issue_timestamp_str;
	private String paid_timestamp_str;
	private String execution_timestamp_str;

	public String getIssue_timestamp_str() {
		return issue_timestamp_str;
	}

	public void setIssue_timestamp_str(String issue_timestamp_str) {
		this.issue_timestamp_str = issue_timestamp_str;
	}

	public String getPaid_timestamp_str() {
		return paid_timestamp_str;
	}

	public void setPaid_timestamp_str(String paid_timestamp_str) {
		this.paid_timestamp_str = paid_timestamp_str;
	}

	public String getExecution_timestamp_str() {
		// TextUtils.isEmpty is true for null or "", so this getter never returns null. The other
		// two _str getters can.
		return TextUtils.isEmpty(execution_timestamp_str) ? "" : execution_timestamp_str;
	}

	public void setExecution_timestamp_str(String execution_timestamp_str) {
		this.execution_timestamp_str = execution_timestamp_str;
	}


	public int getNotifyDriverCount() {
		return notifyDriverCount;
	}

	public void setNotifyDriverCount(int notifyDriverCount) {
		this.notifyDriverCount = notifyDriverCount;
	}

	public String getCar_typename() {
		return car_typename;
	}

	public void setCar_typename(String car_typename) {
		this.car_typename = car_typename;
	} 

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Builds display text, not a number. pay_way 3 appends "(司机代收)" (collected by driver), and any
	 * other value appends "(在线支付)" (online payment). Example: around_money 25.5 with pay_way 3
	 * gives "25.5(司机代收)". around_money 30 with pay_way 1 gives "30.0(在线支付)", since a double always
	 * prints with a decimal part.
	 */
	public String getAround_money() {
		String remak = getPay_way() == 3 ? "司机代收" : "在线支付";
		return around_money+"("+remak+")";
	}

	/** The estimate as a number, for sums; getAround_money gives it as display text. */
	public double getAroundMoney() {
		return around_money;
	}

	public void setAround_money(double around_money) {
		this.around_money = around_money;
	}

	public String getPaid_timestamp() {
		return paid_timestamp;
	}

	public void setPaid_timestamp(String paid_timestamp) {
		this.paid_timestamp = paid_timestamp;
	}

	public String getTotal_money() {
		return total_money;
	}

	public void setTotal_money(String total_money) {
		this.total_money = total_money;
	}

	public String getDriver_id() {
		return driver_id;
	}

	public void setDriver_id(String driver_id) {
		this.driver_id = driver_id;
	}

	public String getService_add() {
		return service_add;
	}

	public void setService_add(String service_add) {
		this.service_add = service_add;
	}

	public String getExecution_timestamp() {
		return execution_timestamp;
	}

	public void setExecution_timestamp(String execution_timestamp) {
		this.execution_timestamp = execution_timestamp;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPay_mode() {
		return pay_mode;
	}

	public void setPay_mode(String pay_mode) {
		this.pay_mode = pay_mode;
	}

	public String getUser_money() {
		return user_money;
	}

	public void setUser_money(String user_money) {
		this.user_money = user_money;
	}

	public String getIssue_timestamp() {
		return issue_timestamp;
	}

	public void setIssue_timestamp(String issue_timestamp) {
		this.issue_timestamp = issue_timestamp;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getCar_typeid() {
		return car_typeid;
	}

	public void setCar_typeid(String car_typeid) {
		this.car_typeid = car_typeid;
	}

	public String getUser_remark() {
		return user_remark;
	}

	public void setUser_remark(String user_remark) {
		this.user_remark = user_remark;
	}

	public double getDriver_fee() {
		return driver_fee;
	}

	public void setDriver_fee(double driver_fee) {
		this.driver_fee = driver_fee;
	}

	public String getAssign_driver_mode() {
		return assign_driver_mode;
	}

	public void setAssign_driver_mode(String assign_driver_mode) {
		this.assign_driver_mode = assign_driver_mode;
	}
}
