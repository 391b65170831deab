/*
 * Receives an interstitial's display events; every event except onAdShown names the adapter it
 * came from.
 */
package app.ads.sdk.network.interstitial;

import app.ads.sdk.network.AdAdapter;
import app.mediation.AdError;

/** Told by an interstitial adapter how its display goes. */
public interface AdShowListener {
    void onAdShown();

    void onAdClicked(AdAdapter adapter);

    void onAdClosed(AdAdapter adapter);

    void onAdShowFailed(AdAdapter adapter, AdError error);
}
