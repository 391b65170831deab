/*
 * Carries one failure: the adapter that hit it, a coarse code and an optional message.
 */
package app.mediation;

import app.ads.sdk.network.AdAdapter;

/** Why an adapter could not load or show. */
public class AdError {
    public enum AdErrorCode {
        UNKNOWN, INTEGRATION, NETWORK, NO_MORE_INVENTORY
    }

    public final AdAdapter adapter;
    public final AdErrorCode code;
    public final String message;

    public AdError(AdAdapter adapter, AdErrorCode code, String message) {
        this.adapter = adapter;
        this.code = code;
        this.message = message;
    }

    /**
     * With this constructor the message is null.
     */
    public AdError(AdAdapter adapter, AdErrorCode code) {
        this(adapter, code, null);
    }
}
