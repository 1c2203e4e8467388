/*
 * Holds one city, read-only; ApiWrapper.getCity copies each of its fields into its own column of
 * the local city table.
 */
package com.tordetec.common.entites;

/**
 * 服务器城市，列同 T_city: CityId, CityName, NameSort
 */
public class CityList {
    private String cityId;
    private String cityName;
    private String nameSort;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getNameSort() {
        return nameSort;
    }
}
