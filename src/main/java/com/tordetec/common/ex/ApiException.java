package com.tordetec.common.ex;

import com.rennolix.library.http.ApiError;

/**
 * 交给 View 显示的错误: 服务器的 code 或 10001-10006 的本地错误码
 */
public class ApiException extends ApiError {

    public ApiException(int code, String message) {
        super(code, message);
    }
}
