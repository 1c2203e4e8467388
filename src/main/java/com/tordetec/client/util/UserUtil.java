/*
 * Persists the logged-in user's info and the "my" tab info as Gson JSON in shared preferences,
 * each mirrored in a static field so later reads can skip parsing. Being logged in means only that
 * the stored user JSON is non-empty. unlogin clears just the user entry and its cached copy,
 * leaving the tab info in place.
 */
package com.tordetec.client.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rennolix.library.util.SharedPreferencesUtil;
import com.tordetec.common.entites.TabMyInfo;
import com.tordetec.common.entites.UserInfo;

public class UserUtil {

    private static final String USER_INFO = "USER_INFO";
    private static UserInfo mUserInfo;

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        Gson g = new Gson();
        mUserInfo = userInfo;
        SharedPreferencesUtil.setString(context, USER_INFO, g.toJson(userInfo));
    }

    public static UserInfo getUserInfo(Context context) {
        if (mUserInfo != null) {
            return mUserInfo;
        }
        String result = SharedPreferencesUtil.getString(context, USER_INFO, "");
        // While the cache is empty, every call reads and parses preferences, since the parsed
        // object is not stored back in mUserInfo.
        if(!isLogin(context))
        {
            return null;
        }
        Gson g = new Gson();
        return g.fromJson(result, UserInfo.class);
    }

    public static boolean isLogin(Context context)
    {
        String result = SharedPreferencesUtil.getString(context, USER_INFO, "");
        if(TextUtils.isEmpty(result))
        {
            return false;
        }
        return true;
    }

    public static void unlogin(Context context)
    {
         mUserInfo = null;
         SharedPreferencesUtil.setString(context, USER_INFO, "");
    }

    private static final String TAB_MY_INFO = "TAB_MY_INFO";
    private static TabMyInfo mTabMyInfo;

    public static void saveTabMyInfo(Context context, TabMyInfo tabMyInfo) {
        mTabMyInfo = tabMyInfo;
        Gson g = new Gson();
        SharedPreferencesUtil.setString(context, TAB_MY_INFO, g.toJson(tabMyInfo));
    }

    public static TabMyInfo getTabMyInfo(Context context) {
        if (mTabMyInfo != null) return mTabMyInfo;
        Gson g = new Gson();
        String result = SharedPreferencesUtil.getString(context, TAB_MY_INFO, "");
        // With nothing saved, the default empty string reaches Gson, which returns null for empty
        // input.
        return g.fromJson(result, TabMyInfo.class);
    }
}
