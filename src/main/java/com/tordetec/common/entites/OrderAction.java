/*
 * Holds action codes and display labels for the driver and the user, plus the order status as an
 * int and as a label. The two action label getters turn the text "无" (none) into an empty string;
 * all other accessors pass values through unchanged.
 */
package com.tordetec.common.entites;

import java.io.Serializable;

public class OrderAction implements Serializable{
	private String driver_action;
	private String driver_action_str;
	private String user_action;
	private String user_action_str;
	private int order_status;

	public String getDriver_action() {
		return driver_action;
	}

	public void setDriver_action(String driver_action) {
		this.driver_action = driver_action;
	}


	/**
	 * Requires driver_action_str to be set, because equals is called on it directly. "无" gives "",
	 * and any other text is returned unchanged.
	 */
	public String getDriver_action_str() {
		return driver_action_str.equals("无") ? "" : driver_action_str;
	}

	public void setDriver_action_str(String driver_action_str) {
		this.driver_action_str = driver_action_str;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public String getUser_action() {
		return user_action;
	}

	public void setUser_action(String user_action) {
		this.user_action = user_action;
	}

	/**
	 * Same rule as getDriver_action_str: user_action_str must be non-null, and "无" maps to "".
	 */
	public String getUser_action_str() {
		return user_action_str.equals("无") ? "" : user_action_str;
	}

	public void setUser_action_str(String user_action_str) {
		this.user_action_str = user_action_str;
	}

	/**
	 * Declared after the methods; where a field is declared has no effect.
	 */
	private String order_status_str;

	public String getOrder_status_str() {
		return order_status_str;
	}

	public void setOrder_status_str(String order_status_str) {
		this.order_status_str = order_status_str;
	}
}
