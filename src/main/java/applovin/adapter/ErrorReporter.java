/*
 * Turns an AppLovin numeric error code into an AdError and forwards it to an adapter's load
 * listener. Any code not mapped below becomes UNKNOWN, and nothing is reported while listener is
 * null.
 */
package applovin.adapter;

import app.ads.sdk.network.AdAdapter;
import app.mediation.AdError;
import app.ads.sdk.network.AdLoadListener;

public final class ErrorReporter {

    public AdAdapter parent = null;
    public AdLoadListener listener = null;

    public ErrorReporter(AdAdapter parent) {
        this.parent = parent;
    }

    public final void notifyError(int errorCode) {
        if (this.listener != null) {
            AdError.AdErrorCode adErrorCode = AdError.AdErrorCode.UNKNOWN;

            // AppLovin error codes: 204 is no fill, -102 and -103 are network failures
            if (errorCode == 204) {
                adErrorCode = AdError.AdErrorCode.NO_MORE_INVENTORY;
            } else if (errorCode == -103 || errorCode == -102) {
                adErrorCode = AdError.AdErrorCode.NETWORK;
            }

            // Keeps the raw code as text; for example, -102 yields a NETWORK error with the
            // message "-102".
            AdError adError = new AdError(this.parent, adErrorCode, Integer.toString(errorCode));
            this.listener.onAdLoadFailed(adError);
        }
    }

}
