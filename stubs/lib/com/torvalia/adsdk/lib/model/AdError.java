// Stand-in for the ad SDK's AdError (com.torvalia.adsdk.lib, served by no registry): a failed load's code and message.
package com.torvalia.adsdk.lib.model;

public class AdError {
    private final int errorCode;
    private final String message;

    public AdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
