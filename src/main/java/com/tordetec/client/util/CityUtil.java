/*
 * Keeps the user's chosen city in shared preferences as Gson JSON under one key. saveCity must run
 * before getCity returns anything but null. hasCity checks only that the key exists, not that its
 * JSON can be read.
 */
package com.tordetec.client.util;

import android.content.Context;

import com.google.gson.Gson;
import com.rennolix.library.util.SharedPreferencesUtil;
import com.tordetec.client.constant.Key;
import com.tordetec.common.entites.CityModel;

/**
 * 城市工具类
 */
public class CityUtil {
    public static boolean hasCity(Context context) {
        return SharedPreferencesUtil.hasKey(context, Key.SELECT_CITY_NAME);
    }

    public static void saveCity(Context context, CityModel cityModel) {
        Gson g = new Gson();
        SharedPreferencesUtil.setString(context, Key.SELECT_CITY_NAME, g.toJson(cityModel));
    }

    public static CityModel getCity(Context context) {
        if (!hasCity(context)) {
            return null;
        }
        Gson g = new Gson();
        String result = SharedPreferencesUtil.getString(context, Key.SELECT_CITY_NAME, "");
        return g.fromJson(result, CityModel.class);
    }

}
