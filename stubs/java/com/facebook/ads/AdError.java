// Stand-in for Audience Network's AdError: an error code and a message.
package com.facebook.ads;

public class AdError {
    static final int NO_FILL_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    static AdError noFill() {
        return new AdError(NO_FILL_CODE, "No fill");
    }
}
