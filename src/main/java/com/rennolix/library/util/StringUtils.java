package com.rennolix.library.util;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 是否为手机号 (11 位, 1 开头), 空串返回 false
     */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }
}
