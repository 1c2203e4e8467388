package com.tordetec.client.event;

import com.tordetec.common.entites.UserInfo;

/**
 * Carries the UserInfo given at construction; the field is final.
 */
public class LoginEvent {

    private final UserInfo mUserInfo;

    public LoginEvent(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }
}
