/*
 * Holds the strings behind a personal info tab: a picture, the about-us text, the charge standard,
 * the customer service phone and the driver and user rule texts. Each field sits behind a plain
 * getter and setter and starts null.
 */
package com.tordetec.common.entites;

public class TabMyInfo {
	
    private String auto_picture;
	private String aboutUs;		// 关于我们
	private String charge_standard;		// 费用标准
	private String custom_service_mobile;//平台客服电话
	private String driver_rule;

	public String getAuto_picture() {
		return auto_picture;
	}

	public void setAuto_picture(String auto_picture) {
		this.auto_picture = auto_picture;
	}

	public String getDriver_rule() {
		return driver_rule;
	}

	public void setDriver_rule(String driver_rule) {
		this.driver_rule = driver_rule;
	}

	public String getUser_rule() {
		return user_rule;
	}

	public void setUser_rule(String user_rule) {
		this.user_rule = user_rule;
	}

	/**
	 * Declared after its accessors, which Java allows; field position does not affect behaviour.
	 */
	private String user_rule;

	public String getAboutUs() {
		return aboutUs;
	}

	public void setAboutUs(String aboutUs) {
		this.aboutUs = aboutUs;
	}

	public String getCharge_standard() {
		return charge_standard;
	}

	public void setCharge_standard(String charge_standard) {
		this.charge_standard = charge_standard;
	}

	public String getCustom_service_mobile() {
		return custom_service_mobile;
	}

	public void setCustom_service_mobile(String custom_service_mobile) {
		this.custom_service_mobile = custom_service_mobile;
	}
}
