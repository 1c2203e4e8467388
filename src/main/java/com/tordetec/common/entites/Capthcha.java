/*
 * Carries the code string of a captcha reply, with a getter only.
 */
package com.tordetec.common.entites;

public class Capthcha {
    private String code;

    public String getCode() {
        return code;
    }
}
