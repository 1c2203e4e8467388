/*
 * Singleton that maps the integer error codes declared below to user-facing text. Creating the
 * instance seeds text for ParseError, NoConnectError and NoDataError. The other codes have no text
 * until put is called, and until then getMessage returns null for them.
 */
package com.tordetec.client;

import java.util.HashMap;

public class ErrorMessage {
  /*
    0 解析失败
    1 无网络连接
    2 认证错误
    3 无数据
    4 业务错误
    5 其他错误
    */

    public static final int ParseError = 0, NoConnectError = 1, AuthError = 2, NoDataError = 3, BusinessError = 4,OtherError =5 ;

    /**
     * Static, so every put is shared; the constructor fills it once, through getInstance.
     */
    private static HashMap<Integer, String> msgMap = new HashMap<>();

    private ErrorMessage() {
        msgMap.put(ParseError, "数据解析异常");
        msgMap.put(NoConnectError, "无连接异常");
        msgMap.put(NoDataError, "无数据返回异常");
    }

    private static ErrorMessage mInstance;

    public static ErrorMessage getInstance() {
        // Double-checked lazy creation: the outer test skips the lock once the instance exists,
        // and the inner test stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (ErrorMessage.class) {
                if (mInstance == null) {
                    mInstance = new ErrorMessage();
                }
            }
        }
        return mInstance;
    }

    public void put(int key, String message) {
        msgMap.put(key, message);
    }

    public String getMessage(int key) {
        return msgMap.get(key);
    }
}
