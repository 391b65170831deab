package app.appnext.adapter;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.banner.BannerEventListener;

/**
 * Wrapper for an AppNext's BannerListener.
 */
public final class BannerListenerAdapter extends BannerListener {
    public final AppNextBannerAdapter owner;

    public BannerListenerAdapter(AppNextBannerAdapter owner) {

        this.owner = owner;
    }

    /**
     * <pre>
     * =============================================================================================
     * ADAPTING APPNEXT'S EVENTS
     * =============================================================================================
     * </pre>
     */

    @Override
    public final void onAdLoaded(String placementId) {

        // Loaded is set before the listener fires, so a listener that calls isLoaded from
        // onAdLoaded already sees true while the view exists.
        final AdState state = this.owner.state;
        state.loaded = true;
        final AdLoadListener loadListener = state.loadListener;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }

    @Override
    public final void onError(AppnextError appnextError) {

        // Failures go through the shared state, not straight to the load listener, carrying the
        // AppNext error message.
        this.owner.state.reportError(appnextError.getErrorMessage());
    }

    @Override
    public final void adImpression() {

    }

    @Override
    public final void onAdClicked() {

        final BannerEventListener eventHandler = this.owner.eventListener;
        if (eventHandler != null) {
            // The owner's bidded flag travels with each click to the event listener.
            eventHandler.onClick(this.owner, this.owner.bidded);
        }
    }
}
