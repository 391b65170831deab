/*
 * Marks the owning interstitial adapter's shared state as loaded when AppNext reports a load, then
 * notifies the load listener if one is set.
 */
package app.appnext.adapter;

import com.appnext.core.callbacks.OnAdLoaded;

import app.ads.sdk.network.AdLoadListener;

/**
 * AdLoaded listener for Interstitial.
 */
public final class InterstitialLoadedListener implements OnAdLoaded {

    public final AppNextInterstitialAdapter adapter;

    public InterstitialLoadedListener(AppNextInterstitialAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public final void adLoaded(String placementId) {

        final AdState state = this.adapter.state;
        // Set before notifying, although the adapter's isLoaded reads the SDK's own flag instead.
        state.loaded = true;
        final AdLoadListener loadListener = state.loadListener;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }
}
