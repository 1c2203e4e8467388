/*
 * Bundles a driver's profile with the images attached to it: six lists of CardInfo records, one
 * list per image kind, and one DriverDataEntity holding name, contact, vehicle, device and
 * location fields. Every member is a private field behind a plain getter and setter, with no
 * checks, defaults or derived values. Any field therefore stays null until set, or 0.0 for the two
 * coordinates. Setters store the caller's reference and getters hand the same reference back, so a
 * list or entity read from an instance is shared with it. The three other nested image classes
 * have the same image fields, but no field here uses them.
 */
package com.tordetec.common.entites;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so Java object serialization can write a whole instance. That works only
 * because CardInfo and DriverDataEntity are Serializable too. Each stored List must also be a
 * serializable implementation such as ArrayList, or writing fails with NotSerializableException.
 */
public class DriverInfo implements Serializable {

	/**
	 * Each image list may be null or empty, since nothing here creates one, so callers check
	 * before iterating. One list can hold several CardInfo entries for the same image kind.
	 */
	private List<CardInfo> handcard_image;
	private List<CardInfo> insurance_image;

	/**
	 * The single driver record; it is null until setDriver_data is called.
	 */
	private DriverDataEntity driver_data;

	/**
	 * These four lists use the same CardInfo type as the two above, and nothing in CardInfo ties
	 * an entry to the list it sits in.
	 */
	private List<CardInfo> carface_image;
	private List<CardInfo> carlicence_image;
	private List<CardInfo> card_image;
	private List<CardInfo> drivinglicence_image;

	/**
	 * Returns the stored list itself, not a copy, so a caller that edits it changes this object's
	 * state.
	 */
	public List<CardInfo> getHandcard_image() {
		return handcard_image;
	}

	public void setHandcard_image(List<CardInfo> handcard_image) {
		this.handcard_image = handcard_image;
	}

	public List<CardInfo> getInsurance_image() {
		return insurance_image;
	}

	public void setInsurance_image(List<CardInfo> insurance_image) {
		this.insurance_image = insurance_image;
	}

	public DriverDataEntity getDriver_data() {
		return driver_data;
	}

	public void setDriver_data(DriverDataEntity driver_data) {
		this.driver_data = driver_data;
	}

	public List<CardInfo> getCarface_image() {
		return carface_image;
	}

	public void setCarface_image(List<CardInfo> carface_image) {
		this.carface_image = carface_image;
	}

	public List<CardInfo> getCarlicence_image() {
		return carlicence_image;
	}

	public void setCarlicence_image(List<CardInfo> carlicence_image) {
		this.carlicence_image = carlicence_image;
	}

	public List<CardInfo> getCard_image() {
		return card_image;
	}

	public void setCard_image(List<CardInfo> card_image) {
		this.card_image = card_image;
	}

	public List<CardInfo> getDrivinglicence_image() {
		return drivinglicence_image;
	}

	public void setDrivinglicence_image(List<CardInfo> drivinglicence_image) {
		this.drivinglicence_image = drivinglicence_image;
	}

	/**
	 * Carries the same six String fields as CardInfo but has no cardName. Unlike CardInfo it is
	 * not Serializable, so a field of this type in the enclosing Serializable class would make
	 * serialization fail.
	 */
	public static class DrivinglicenceImageEntity {
		private String id;
		private String image_addr;
		private String image_name;
		private String image_sourceid;
		private String image_type;
		private String image_status;
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getImage_addr() {
			return image_addr;
		}

		public void setImage_addr(String image_addr) {
			this.image_addr = image_addr;
		}

		public String getImage_name() {
			return image_name;
		}

		public void setImage_name(String image_name) {
			this.image_name = image_name;
		}

		public String getImage_sourceid() {
			return image_sourceid;
		}

		public void setImage_sourceid(String image_sourceid) {
			this.image_sourceid = image_sourceid;
		}

		public String getImage_status() {
			return image_status;
		}

		public void setImage_status(String image_status) {
			this.image_status = image_status;
		}

		public String getImage_type() {
			return image_type;
		}

		public void setImage_type(String image_type) {
			this.image_type = image_type;
		}
	}



	/**
	 * The element type of all six image lists. It has to stay Serializable because DriverInfo
	 * holds lists of it. All seven fields are Strings and stay null until set.
	 */
	public static class CardInfo implements Serializable {
		private String cardName;
		private String id;
		private String image_addr;
		private String image_name;
		private String image_sourceid;
		private String image_type;
		private String image_status;
		/**
		 * cardName exists only in this image class, not in the other three nested image entities.
		 */
		public String getCardName() {
			return cardName;
		}

		public void setCardName(String cardName) {
			this.cardName = cardName;
		}
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getImage_addr() {
			return image_addr;
		}

		public void setImage_addr(String image_addr) {
			this.image_addr = image_addr;
		}

		public String getImage_name() {
			return image_name;
		}

		public void setImage_name(String image_name) {
			this.image_name = image_name;
		}

		public String getImage_sourceid() {
			return image_sourceid;
		}

		public void setImage_sourceid(String image_sourceid) {
			this.image_sourceid = image_sourceid;
		}

		public String getImage_status() {
			return image_status;
		}

		public void setImage_status(String image_status) {
			this.image_status = image_status;
		}

		public String getImage_type() {
			return image_type;
		}

		public void setImage_type(String image_type) {
			this.image_type = image_type;
		}
	}


	/**
	 * Same shape as DrivinglicenceImageEntity: six String fields, no cardName, not Serializable.
	 */
	public static class CarlicenceImageEntity {
		private String id;
		private String image_addr;
		private String image_name;
		private String image_sourceid;
		private String image_type;
		private String image_status;
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getImage_addr() {
			return image_addr;
		}

		public void setImage_addr(String image_addr) {
			this.image_addr = image_addr;
		}

		public String getImage_name() {
			return image_name;
		}

		public void setImage_name(String image_name) {
			this.image_name = image_name;
		}

		public String getImage_sourceid() {
			return image_sourceid;
		}

		public void setImage_sourceid(String image_sourceid) {
			this.image_sourceid = image_sourceid;
		}

		public String getImage_status() {
			return image_status;
		}

		public void setImage_status(String image_status) {
			this.image_status = image_status;
		}

		public String getImage_type() {
			return image_type;
		}

		public void setImage_type(String image_type) {
			this.image_type = image_type;
		}
	}
	/**
	 * Also has the same fields as DrivinglicenceImageEntity. Keeping these classes and CardInfo
	 * alike means editing each one separately.
	 */
	public static class CarfaceImageEntity {
		private String id;
		private String image_addr;
		private String image_name;
		private String image_sourceid;
		private String image_type;
		private String image_status;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getImage_addr() {
			return image_addr;
		}

		public void setImage_addr(String image_addr) {
			this.image_addr = image_addr;
		}

		public String getImage_name() {
			return image_name;
		}

		public void setImage_name(String image_name) {
			this.image_name = image_name;
		}

		public String getImage_sourceid() {
			return image_sourceid;
		}

		public void setImage_sourceid(String image_sourceid) {
			this.image_sourceid = image_sourceid;
		}

		public String getImage_status() {
			return image_status;
		}

		public void setImage_status(String image_status) {
			this.image_status = image_status;
		}

		public String getImage_type() {
			return image_type;
		}

		public void setImage_type(String image_type) {
			this.image_type = image_type;
		}
	}
	/**
	 * Serializable because DriverInfo keeps one in a field. Apart from the two double coordinates,
	 * every value is a String, including numeric-looking ones such as income_money and
	 * comment_star, so callers parse them themselves.
	 */
	public static class DriverDataEntity implements Serializable {
		private String username;
		private String invitation_mobile;
		private String vehicle_number;
		private String cityid;
		private String id;
		private String car_typeid;
		private String mobile;
		/**
		 * latitude and longitude are primitives, so an instance that was never given a position
		 * reports 0.0 for both rather than null.
		 */
		private double latitude;
		private String licence_number;
		private String device_type;
		private String device_token;
		private String cityname;
		private String comment_star;
		private String income_money;
		private String work_status;
		private String car_typename;
		/**
		 * Held as a plain String and returned as is. It is written out with the rest of the object
		 * when the object is serialized.
		 */
		private String password;
		private double longitude;
		private String nickname;
		private String avstar;
		private String unique_device_id;//用户设备唯一标识

		public String getUnique_device_id() {
			return unique_device_id;
		}

		public void setUnique_device_id(String unique_device_id) {
			this.unique_device_id = unique_device_id;
		}

		public double getLongitude() {
			return longitude;
		}

		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}

		public double getLatitude() {
			return latitude;
		}

		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}

		public String getCityname() {
			return cityname;
		}

		public void setCityname(String cityname) {
			this.cityname = cityname;
		}

		public String getAvstar() {
			return avstar;
		}

		public void setAvstar(String avstar) {
			this.avstar = avstar;
		}

		public String getIncome_money() {
			return income_money;
		}

		public void setIncome_money(String income_money) {
			this.income_money = income_money;
		}

		public String getComment_star() {
			return comment_star;
		}

		public void setComment_star(String comment_star) {
			this.comment_star = comment_star;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCar_typename() {
			return car_typename;
		}

		public void setCar_typename(String car_typename) {
			this.car_typename = car_typename;
		}

		public String getLicence_number() {
			return licence_number;
		}

		public void setLicence_number(String licence_number) {
			this.licence_number = licence_number;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getDevice_type() {
			return device_type;
		}

		public void setDevice_type(String device_type) {
			this.device_type = device_type;
		}

		public String getInvitation_mobile() {
			return invitation_mobile;
		}

		public void setInvitation_mobile(String invitation_mobile) {
			this.invitation_mobile = invitation_mobile;
		}

		public String getDevice_token() {
			return device_token;
		}

		public void setDevice_token(String device_token) {
			this.device_token = device_token;
		}

		public String getCityid() {
			return cityid;
		}

		public void setCityid(String cityid) {
			this.cityid = cityid;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getCar_typeid() {
			return car_typeid;
		}

		public void setCar_typeid(String car_typeid) {
			this.car_typeid = car_typeid;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getVehicle_number() {
			return vehicle_number;
		}

		public void setVehicle_number(String vehicle_number) {
			this.vehicle_number = vehicle_number;
		}

		public String getWork_status() {
			return work_status;
		}

		public void setWork_status(String work_status) {
			this.work_status = work_status;
		}
	}
}
