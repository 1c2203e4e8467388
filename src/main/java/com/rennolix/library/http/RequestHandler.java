/*
 * Two hooks around a request: one receives the original Request and the interceptor chain and
 * returns the Request to send, and the other receives the response as a string.
 */
package com.rennolix.library.http;

import okhttp3.Interceptor;
import okhttp3.Request;

public interface RequestHandler {
    /**
     * 请求发出前对Request进行处理
     */
    Request onBeforeRequest(Request original, Interceptor.Chain chain);

    /**
     * 处理请求返回的结果
     */
    void onAfterRequest(String response);
}
