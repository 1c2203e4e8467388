/*
 * One spec of a goods item, with its prices and unit kept as strings; click is its only mutable
 * field, and ProductsAdapter reads it to pick the highlight or plain colour.
 */
package com.tordetec.common.entites;

public class GoodsProducts {
    private String price;
    private String mkt_price;
    private String pdt_spec;
    private String unit;
    /** 是否选中的规格，只在客户端用 */
    private boolean click;

    public String getPrice() {
        return price;
    }

    public String getMkt_price() {
        return mkt_price;
    }

    public String getPdt_spec() {
        return pdt_spec;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
