/*
 * Receives an adapter's load outcome: success, or failure with an AdError.
 */
package app.ads.sdk.network;

import app.mediation.AdError;

/** Told by an adapter how its load ended. */
public interface AdLoadListener {
    void onAdLoaded();

    void onAdLoadFailed(AdError error);
}
