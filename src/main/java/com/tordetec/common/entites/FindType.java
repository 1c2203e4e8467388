/*
 * Pairs a list of Banner entries with a list of FindInfo entries, exposed through getters only.
 */
package com.tordetec.common.entites;

import java.util.List;

public class FindType {
    private List<Banner> bannerList;
    private List<FindInfo> typeList;

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<FindInfo> getTypeList() {
        return typeList;
    }
}
