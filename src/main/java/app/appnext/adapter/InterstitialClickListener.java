package app.appnext.adapter;

import com.appnext.core.callbacks.OnAdClicked;

import app.ads.sdk.network.interstitial.AdShowListener;

/**
 * AdClicked listener for Interstitial.
 */
public final class InterstitialClickListener implements OnAdClicked {

    public final AppNextInterstitialAdapter adapter;

    public InterstitialClickListener(AppNextInterstitialAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public final void adClicked() {

        // Read once into a local so the null check and the call use the same listener; clicks
        // before setShowListener are dropped.
        final AdShowListener eventHandler = this.adapter.eventListener;
        if (eventHandler != null) {
            eventHandler.onAdClicked(this.adapter);
        }
    }
}
