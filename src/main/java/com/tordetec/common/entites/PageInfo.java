/*
 * Read-only paging state of a list reply: the total page count beside the refresh flag.
 */
package com.tordetec.common.entites;

public class PageInfo {
    private int totalPage;
    /** true: 第一页，替换列表；false: 追加 */
    private boolean refresh;

    public int getTotalPage() {
        return totalPage;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
