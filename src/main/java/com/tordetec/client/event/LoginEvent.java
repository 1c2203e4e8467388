/*
 * Immutable event carrying a UserInfo, set once in the constructor and never changed.
 */
package com.tordetec.client.event;

import com.tordetec.common.entites.UserInfo;

public class LoginEvent {

    private final UserInfo mUserInfo;

    public LoginEvent(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }
}
