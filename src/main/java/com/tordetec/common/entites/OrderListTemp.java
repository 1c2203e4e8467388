/*
 * Pairs one page of OrderListInfo rows with its PageInfo, read through getters only.
 */
package com.tordetec.common.entites;

import java.util.List;

public class OrderListTemp {
    private PageInfo pageInfo;
    private List<OrderListInfo> dataList;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<OrderListInfo> getDataList() {
        return dataList;
    }
}
