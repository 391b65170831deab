/*
 * Bridges the Amazon SDK's ad callbacks to one InterstitialAdapter. A load success calls the load
 * listener held by the adapter's errorHandler, and a load failure goes to
 * errorHandler.handleError. A dismissal reports onAdClosed to the adapter's own listener, while
 * expanded and collapsed events do nothing.
 */
package amazon.adapter;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;

/**
 * Load results go to the load listener held by errorHandler; close events go to the adapter's
 * separate show listener.
 */
public final class InterstitialAdListener implements AdListener {

    public final InterstitialAdapter adapter;

    public InterstitialAdListener(InterstitialAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    final public void onAdLoaded(Ad ad, AdProperties adProperties) {
        // No flag is kept here; readiness comes from the SDK ad's isReady.
        if (this.adapter.errorHandler.listener != null) {
            this.adapter.errorHandler.listener.onAdLoaded();
        }
    }

    @Override
    final public void onAdFailedToLoad(Ad ad, AdError adError) {
        this.adapter.errorHandler.handleError(adError);
    }

    @Override
    final public void onAdExpanded(Ad ad) {
        // Do nothing here. See onAdDismissed instead.
    }

    @Override
    final public void onAdCollapsed(Ad ad) {
        // Do nothing here. See onAdDismissed instead.
    }

    @Override
    final public void onAdDismissed(Ad ad) {
        // Either listener may be unset, so each callback checks for null before calling it.
        if (this.adapter.listener != null) {
            this.adapter.listener.onAdClosed(this.adapter);
        }
    }
}
