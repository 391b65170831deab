/*
 * Forwards Facebook interstitial SDK callbacks to the InterstitialAdapter. Load outcomes go to the
 * load listener in its ErrorConverter, and display, click and dismiss events go to its show
 * listener, each skipped when that listener is null.
 */
package app.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;

import app.mediation.AdError;

/**
 * Intercepts the events fired by a Facebook SDK interstitial.
 */
public final class InterstitialListener implements InterstitialAdListener {

    public final InterstitialAdapter adapter;

    public InterstitialListener(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onLoggingImpression(Ad ad) {
        // not used
    }

    public final void onError(Ad ad, com.facebook.ads.AdError error) {
        // loaded is set here by onAdLoaded, so an error before it is a load failure and an error
        // after it is a show failure; for example, an error after a successful load reaches
        // onAdShowFailed, not onAdLoadFailed.
        if (!this.adapter.loaded) {
            AdError internalError = this.adapter.errorConverter.mapError(error);
            if (this.adapter.errorConverter.listener != null) {
                this.adapter.errorConverter.listener.onAdLoadFailed(internalError);
            }
        } else {
            if (this.adapter.listener != null) {
                // The error is mapped only when a show listener exists to receive it.
                AdError internalError = this.adapter.errorConverter.mapError(error);
                this.adapter.listener.onAdShowFailed(this.adapter, internalError);
            }
        }
    }

    public final void onInterstitialDisplayed(Ad ad) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onAdShown();
        }
    }

    public final void onAdLoaded(Ad ad) {
        this.adapter.loaded = true;
        if (this.adapter.errorConverter.listener != null) {
            this.adapter.errorConverter.listener.onAdLoaded();
        }
    }

    public final void onAdClicked(Ad ad) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onAdClicked(this.adapter);
        }
    }

    public final void onInterstitialDismissed(Ad ad) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onAdClosed(this.adapter);
        }
    }

}
