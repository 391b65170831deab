/*
 * Turns a Facebook SDK error into the mediation AdError and also holds the load listener an
 * adapter reports to. This lets the SDK listener classes map an error and notify the listener
 * through one object.
 */
package app.facebook;

import app.ads.sdk.network.AdAdapter;
import app.mediation.AdError;
import app.ads.sdk.network.AdLoadListener;

/**
 * Converts a Facebook error to an instance of {@link AdError}.
 */
public final class ErrorConverter {

    public AdAdapter parent = null;
    public AdLoadListener listener = null;

    public ErrorConverter(AdAdapter parent) {
        this.parent = parent;
    }

    public final AdError mapError(com.facebook.ads.AdError error) {
        AdError.AdErrorCode internalErrorCode = AdError.AdErrorCode.UNKNOWN;
        // Any code other than these three maps to UNKNOWN, and the message keeps the raw code; for
        // example, code 1001 with message m yields NO_MORE_INVENTORY and "1001 - m".
        switch (error.getErrorCode()) {
            case 1002:
                internalErrorCode = AdError.AdErrorCode.INTEGRATION;
                break;
            case 1001:
                internalErrorCode = AdError.AdErrorCode.NO_MORE_INVENTORY;
                break;
            case 1000:
                internalErrorCode = AdError.AdErrorCode.NETWORK;
                break;
        }
        return new AdError(this.parent, internalErrorCode, error.getErrorCode() + " - " + error.getErrorMessage());
    }

}
