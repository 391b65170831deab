package app.mopub;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import app.mediation.AdError;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.interstitial.AdShowListener;

/**
 * Class that listens to network responses
 */

public class InterstitialListener implements MoPubInterstitial.InterstitialAdListener {

    /**
     * The parent InterstitialAdapter
     */
    public final MoPubInterstitialAdapter adapter;

    /**
     * The constructor of the InterstitialListener
     *
     * @param adapter The parent InterstitialAdapter
     */
    public InterstitialListener(
        MoPubInterstitialAdapter adapter
    ) {

        this.adapter = adapter;

    }

    // implementation of MoPubInterstitial.InterstitialAdListener

    /**
     * Method called when the interstitial ad has been loaded
     *
     * @param interstitial The MoPubInterstitial
     */
    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

        // loaded decides how later failures are reported. Before it is set they count as load
        // errors; after it they count as show errors.
        this.adapter.loaded = true;
        AdLoadListener loadListener = this.adapter.errorMapper.loadListener;

        if (loadListener != null) {

            loadListener.onAdLoaded();

        }

    }

    /**
     * Method called when the interstitial ad failed to load
     *
     * @param interstitial The MoPubInterstitial
     * @param moError The MoPubErrorCode
     */
    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode moError) {

        // Read once up front but used only on the show-failure branch. If it is null there, a show
        // failure is dropped.
        AdShowListener eventListener = this.adapter.eventListener;

        // A failure before onInterstitialLoaded goes to the load listener. A failure after it goes
        // to the event listener's onFailed.
        if (!this.adapter.loaded) {
            // Failed while loading

            AdError adError = this.adapter.errorMapper.toAdError(moError);
            // Null until setListener is called; the load error is then dropped.
            AdLoadListener loadListener = this.adapter.errorMapper.loadListener;

            if (loadListener != null) {

                loadListener.onAdLoadFailed(adError);

            }

        } else if (eventListener != null) {
            // Failed while showing

            AdError error = this.adapter.errorMapper.toAdError(moError);

            // The adapter is passed along, so the listener can tell which network's interstitial
            // failed.
            eventListener.onAdShowFailed(this.adapter, error);

        }

    }

    /**
     * Method called when the interstitial ad has been shown
     *
     * @param interstitial The MoPubInterstitial
     */
    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

        // onShown takes no adapter argument, unlike the click and dismiss callbacks.
        AdShowListener eventListener = this.adapter.eventListener;

        if (eventListener != null) {

            eventListener.onAdShown();

        }

    }

    /**
     * Method called when the ad has been clicked
     *
     * @param interstitial The MoPubInterstitial
     */
    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

        AdShowListener eventListener = this.adapter.eventListener;

        if (eventListener != null) {

            eventListener.onAdClicked(this.adapter);

        }

    }

    /**
     * Method called when the interstitial ad has been dismissed
     *
     * @param interstitial The MoPubInterstitial
     */
    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

        AdShowListener eventListener = this.adapter.eventListener;

        if (eventListener != null) {

            eventListener.onAdClosed(this.adapter);

        }

    }

}
