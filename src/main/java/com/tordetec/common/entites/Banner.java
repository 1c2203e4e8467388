/*
 * Carries a banner's picture and value, read-only with no setters.
 */
package com.tordetec.common.entites;

public class Banner {
    private String picture;
    private String value;

    public String getPicture() {
        return picture;
    }

    public String getValue() {
        return value;
    }
}
