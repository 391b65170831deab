/*
 * Receives Amazon SDK callbacks for one banner and relays them to its BannerAdapter. A successful
 * load marks the adapter loaded and notifies its load listener, a failure goes through the
 * adapter's ErrorHandler, and expand, collapse and dismiss events are ignored.
 */
package amazon.adapter;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;

public final class BannerAdListener implements AdListener {

    public final BannerAdapter adapter;

    public BannerAdListener(BannerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoaded(Ad ad, AdProperties adProperties) {
        // Set before notifying so isLoaded already returns true inside the listener's onAdLoaded.
        this.adapter.loaded = true;
        // The load listener is optional; without one, only the loaded flag changes.
        if (this.adapter.errorHandler.listener != null) {
            this.adapter.errorHandler.listener.onAdLoaded();
        }

    }

    @Override
    public final void onAdFailedToLoad(Ad ad, AdError adError) {
        this.adapter.errorHandler.handleError(adError);
    }

    @Override
    public final void onAdExpanded(Ad ad) {
        // Do nothing.
    }

    @Override
    public final void onAdCollapsed(Ad ad) {
        // Do nothing.
    }

    @Override
    public final void onAdDismissed(Ad ad) {
        // Do nothing.
    }
}
