/*
 * Groups a goods header, its detail images and its product list, plus an isShow flag held as a
 * string.
 */
package com.tordetec.common.entites;

import java.util.List;

public class GoodsDetail {

	/**
	 * info, images and products are package-private, so classes in this package can reach them
	 * without the getters.
	 */
	GoodsHead info;

	List<GoodsDetailImages> images;

	List<GoodsProducts> products;

	/**
	 * Starts as "0" rather than null, so getIsShow returns "0" until set.
	 */
	private String isShow = "0";


	public GoodsHead getInfo() {
		return info;
	}

	public void setInfo(GoodsHead info) {
		this.info = info;
	}

	public List<GoodsDetailImages> getImages() {
		return images;
	}

	public void setImages(List<GoodsDetailImages> images) {
		this.images = images;
	}

	public List<GoodsProducts> getProducts() {
		return products;
	}

	public void setProducts(List<GoodsProducts> products) {
		this.products = products;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
}
