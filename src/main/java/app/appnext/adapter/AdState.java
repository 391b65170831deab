/*
 * Tracks one AppNext ad for its adapter. The loaded flag decides whether an error counts as a
 * failed load or a failed show, and the two listener fields receive those failures. The fields are
 * plain public state, set by whatever drives the ad.
 */
package app.appnext.adapter;

import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.mediation.AdError;

/** An AppNext ad's state: whether it loaded, and the listeners its callbacks report to. */
public final class AdState {

    public final AdAdapter adapter;
    public boolean loaded = false;
    public AdLoadListener loadListener = null;
    public AdShowListener showListener = null;

    public AdState(AdAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * AppNext's error: a failed load for the load listener, or once loaded a failed show for the
     * show listener, when there is one.
     */
    public void reportError(String message) {
        // Every error carries code UNKNOWN and the message exactly as given.
        AdError error = new AdError(this.adapter, AdError.AdErrorCode.UNKNOWN, message);
        if (this.loaded && this.showListener != null) {
            this.showListener.onAdShowFailed(this.adapter, error);
        } else if (!this.loaded && this.loadListener != null) {
            this.loadListener.onAdLoadFailed(error);
        }
    }
}
