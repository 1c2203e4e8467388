package com.rennolix.library.http;

public class NetError extends ApiError {

    public NetError(int code, String message) {
        super(code, message);
    }
}
