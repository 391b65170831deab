package app.appnext.adapter;

import com.appnext.core.callbacks.OnAdClosed;

import app.ads.sdk.network.interstitial.AdShowListener;

/**
 * AdClosed listener for Interstitial.
 */
public final class InterstitialCloseListener implements OnAdClosed {

    public final AppNextInterstitialAdapter adapter;

    public InterstitialCloseListener(AppNextInterstitialAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public final void onAdClosed() {

        // Read once into a local so the null check and the call use the same listener; closes
        // before setShowListener are dropped.
        final AdShowListener eventHandler = this.adapter.eventListener;
        if (eventHandler != null) {
            eventHandler.onAdClosed(this.adapter);
        }
    }
}
