/*
 * Forwards each of the four mediation events to the listener field when one is set, and drops the
 * event otherwise. Events from before a listener is set are not replayed.
 */
package app.ads.sdk.core;

import app.ads.sdk.api.exceptions.AdShowException;

/** Hands mediation results on to the app's listener, once one is set. */
public class MediationCallbacks implements MediationListener {
    /**
     * Null until set. Replacing it sends only later events to the new listener.
     */
    public MediationListener listener;

    @Override
    public void onAdReady(boolean ready, String network, AdShowException error) {
        if (this.listener != null) {
            this.listener.onAdReady(ready, network, error);
        }
    }

    @Override
    public void onAdShown(String network) {
        if (this.listener != null) {
            this.listener.onAdShown(network);
        }
    }

    @Override
    public void onAdClicked(String network) {
        if (this.listener != null) {
            this.listener.onAdClicked(network);
        }
    }

    @Override
    public void onAdClosed(String network) {
        if (this.listener != null) {
            this.listener.onAdClosed(network);
        }
    }
}
