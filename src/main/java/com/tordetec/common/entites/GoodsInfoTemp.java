/*
 * Pairs one page of GoodsInfo entries with the PageInfo describing that page.
 */
package com.tordetec.common.entites;

import java.util.List;

public class GoodsInfoTemp {
    private PageInfo page;
    private List<GoodsInfo> goodsList;

    public PageInfo getPage() {
        return page;
    }

    public List<GoodsInfo> getGoodsList() {
        return goodsList;
    }
}
