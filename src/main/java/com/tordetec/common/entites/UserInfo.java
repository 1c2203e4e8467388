/*
 * Holds just a user id string, read through its getter.
 */
package com.tordetec.common.entites;

public class UserInfo {
    private String userid;

    public String getUserid() {
        return userid;
    }
}
