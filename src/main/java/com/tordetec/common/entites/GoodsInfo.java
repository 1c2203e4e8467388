/*
 * Read-only summary of one goods item: product_id is a long, while price, mkt_price and sold are
 * strings that need parsing before any arithmetic.
 */
package com.tordetec.common.entites;

public class GoodsInfo {
    private long product_id;
    /** 相对路径 */
    private String image;
    private String name;
    private String sold;
    private String price;
    private String mkt_price;

    public long getProduct_id() {
        return product_id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getSold() {
        return sold;
    }

    public String getPrice() {
        return price;
    }

    public String getMkt_price() {
        return mkt_price;
    }
}
