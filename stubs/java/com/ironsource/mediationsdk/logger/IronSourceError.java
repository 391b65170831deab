/* Stand-in for the IronSource SDK's error, IronSourceError (code and message; not served as a jar). */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    /**
     * The SDK exposes these through getErrorCode and getErrorMessage.
     */
    public final int errorCode;
    public final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
