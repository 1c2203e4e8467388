/*
 * Holds two HomeCategory lists, a Banner list and a chargeDetailUrl string, each behind a plain
 * getter and setter.
 */
package com.tordetec.common.entites;

import java.util.List;

public class Home {
	/**
	 * The three lists are package-private and stay null until set.
	 */
	List<HomeCategory> mainCategoryList;
	List<HomeCategory> categoryList;
	List<Banner> bannerList;
	private String chargeDetailUrl;

	public String getChargeDetailUrl() {
		return chargeDetailUrl;
	}

	public void setChargeDetailUrl(String chargeDetailUrl) {
		this.chargeDetailUrl = chargeDetailUrl;
	}

	public List<HomeCategory> getMainCategoryList() {
		return mainCategoryList;
	}

	public void setMainCategoryList(List<HomeCategory> mainCategoryList) {
		this.mainCategoryList = mainCategoryList;
	}

	public List<HomeCategory> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<HomeCategory> categoryList) {
		this.categoryList = categoryList;
	}

	public List<Banner> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<Banner> bannerList) {
		this.bannerList = bannerList;
	}

	/**
	 * Prints only categoryList and bannerList and leaves out mainCategoryList and chargeDetailUrl.
	 * Each list prints through its own toString, and a null list prints as "null".
	 */
	@Override
	public String toString() {
		return "Home{" +
				"categoryList=" + categoryList +
				", bannerList=" + bannerList +
				'}';
	}
}
