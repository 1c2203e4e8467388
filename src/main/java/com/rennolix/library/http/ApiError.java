/*
 * Checked exception that carries an integer error code beside its message, read back through
 * getCode.
 */
package com.rennolix.library.http;

public class ApiError extends Exception {
    private int mCode;

    public ApiError(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
