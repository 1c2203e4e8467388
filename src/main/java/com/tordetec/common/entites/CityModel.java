/*
 * Mutable holder of a city's name, sort key and id, filled through setters; the name and sort key
 * are read back through getters.
 */
package com.tordetec.common.entites;

public class CityModel {
    private String cityName;
    private String nameSort;
    private String cityId;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getNameSort() {
        return nameSort;
    }

    public void setNameSort(String nameSort) {
        this.nameSort = nameSort;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
