/* Stand-in for the Amazon Mobile Ads SDK's load error (not served as a jar). */
package com.amazon.device.ads;

public final class AdError {

    public enum ErrorCode {
        NETWORK_ERROR, NETWORK_TIMEOUT, NO_FILL, REQUEST_ERROR, INTERNAL_ERROR
    }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
