package com.rennolix.library.http;

/**
 * 服务器返回的数据包: code 为 0 表示成功, 否则 msg 为错误信息
 */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
