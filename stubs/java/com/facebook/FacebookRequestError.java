/*
 * Stand-in for the Facebook SDK's request error (not served as a jar): the code, type and message
 * of a failed Graph request.
 */
package com.facebook;

public class FacebookRequestError {
    public final int errorCode;
    public final String errorType;
    public final String errorMessage;

    public FacebookRequestError(int errorCode, String errorType, String errorMessage) {
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }
}
