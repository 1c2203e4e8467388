/*
 * Checked exception for invalid user input. Its getMessage returns the text passed to the
 * constructor, and UserPassword.Builder throws it when a check fails.
 */
package com.tordetec.client;

public class CheckRequestException extends Exception {

    private String mMessage;

    public CheckRequestException(String message) {
        super(message);
        mMessage = message;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
