/*
 * Declares the settings a network layer reads to build an OkHttp client: a logging switch, a
 * request handler, interceptors, HTTPS setup, connect and read timeouts, a retry policy and a base
 * URL. It also declares a hook that reports whether a NetError was handled.
 */
package com.rennolix.library.http;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {

    /**
     * @return 是否需要打印Log
     */
    boolean isLogEnable();

    /**
     * @return 请求处理器
     */
    RequestHandler getHandler();

    /**
     * 解析处理错误
     */
    boolean handleError(NetError error);

    /**
     * 获取Interceptor
     */
    Interceptor[] getInterceptors();

    /**
     * 设置https证书
     */
    void configHttps(OkHttpClient.Builder builder);

    /**
     * @return 连接超时时间
     */
    long getConnectTimeoutMills();

    /**
     * @return 读取超时时间
     */
    long getReadTimeoutMills();

    /**
     * @return 连接失败时是否重试
     */
    boolean isRetryOnConnectionFailure();

    String getBaseUrl();
}
