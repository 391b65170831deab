/*
 * Per format: ready or not with a network name and an error, then shown, clicked and closed by
 * network name.
 */
package app.ads.sdk.core;

import app.ads.sdk.api.exceptions.AdShowException;

/** Told of one format's mediation results. */
public interface MediationListener {
    void onAdReady(boolean ready, String network, AdShowException error);

    void onAdShown(String network);

    void onAdClicked(String network);

    void onAdClosed(String network);
}
