/*
 * Forwards AdMob banner callbacks to the owning AdMobBannerAdapter. Load failures go through its
 * error handler, and a successful load sets adLoaded and then notifies the load listener that the
 * handler holds. Leaving the application is reported as a click.
 */
package mediation.admob;

import com.google.android.gms.ads.AdListener;

import app.ads.sdk.network.AdLoadListener;

public final class AdMobBannerListener extends AdListener {

    public final AdMobBannerAdapter adapter;

    public AdMobBannerListener(AdMobBannerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        this.adapter.errorHandler.reportError(errorCode);
    }

    @Override
    public final void onAdLeftApplication() {
        if (this.adapter.adEventListener != null) {
            // The adapter's bidded flag is passed along unchanged with each click.
            this.adapter.adEventListener.onClick(this.adapter, this.adapter.bidded);
        }
    }

    @Override
    public final void onAdLoaded() {
        // adLoaded is set before the listener is notified, so isLoaded() already returns true
        // inside its onAdLoaded.
        this.adapter.adLoaded = true;
        AdLoadListener loadListener = this.adapter.errorHandler.loadListener;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }
}
