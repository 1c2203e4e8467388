/*
 * Read-only vehicle category: id, title and image are strings, the three pricing figures are whole
 * ints, so fractional amounts cannot be held, and weight and capacity are strings. It is
 * Serializable so a chosen category can be put into an Intent or Bundle.
 */
package com.tordetec.common.entites;

import java.io.Serializable;

/**
 * 车型及其计价：price 元含 unit 公里，超出每公里 beyond_unit 元
 */
public class HomeCategory implements Serializable {
    private String id;
    private String title;
    private String image;
    private int price;
    private int unit;
    private int beyond_unit;
    private String weight;
    private String capacity;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getPrice() {
        return price;
    }

    public int getUnit() {
        return unit;
    }

    public int getBeyond_unit() {
        return beyond_unit;
    }

    public String getWeight() {
        return weight;
    }

    public String getCapacity() {
        return capacity;
    }
}
