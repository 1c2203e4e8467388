/*
 * Read-only header data for one goods item. Every field is a String, including id, sold and
 * shop_id, so a caller that needs a number must parse it; with no setters or constructor, values
 * can only arrive by reflection.
 */
package com.tordetec.common.entites;

public class GoodsHead {
    private String id;
    private String name;
    private String sold;
    private String hotline;
    private String detailUrl;
    private String producing_area;
    private String shop_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSold() {
        return sold;
    }

    public String getHotline() {
        return hotline;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getProducing_area() {
        return producing_area;
    }

    public String getShop_id() {
        return shop_id;
    }
}
