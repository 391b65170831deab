/*
 * Forwards Facebook banner SDK callbacks to the BannerAdapter's listeners. A load success marks
 * the adapter loaded and notifies the load listener held in its ErrorConverter, a load error is
 * first mapped to an AdError, and a click goes to the banner event listener together with the
 * bidded flag.
 */
package app.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;

import app.mediation.AdError;

/**
 * Intercepts the events fired by a Facebook SDK banner.
 */
public final class BannerAdListener implements AdListener {

    public final BannerAdapter banner;

    public BannerAdListener(BannerAdapter banner) {
        this.banner = banner;
    }

    public final void onLoggingImpression(Ad ad) {
        // not used
    }

    public final void onAdClicked(Ad ad) {
        if (this.banner.listener != null) {
            this.banner.listener.onClick(this.banner, this.banner.bidded);
        }
    }

    public final void onAdLoaded(Ad ad) {
        // Set before notifying, so isLoaded already reports true inside the listener's callback,
        // because load created adView before starting the request.
        this.banner.loaded = true;
        if (this.banner.errorConverter.listener != null) {
            this.banner.errorConverter.listener.onAdLoaded();
        }
    }

    public final void onError(Ad ad, com.facebook.ads.AdError error) {
        AdError internalError = this.banner.errorConverter.mapError(error);
        if (this.banner.errorConverter.listener != null) {
            this.banner.errorConverter.listener.onAdLoadFailed(internalError);
        }
    }

}
