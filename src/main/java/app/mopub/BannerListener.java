/*
 * Bridges MoPub banner callbacks to the mediation layer of its MoPubBannerAdapter. Load results go
 * to the load listener held by the adapter's errorMapper, with failures converted to AdError
 * first. Clicks go to the adapter's BannerEventListener. Each listener is read when its callback
 * fires, and the call is skipped when that listener is null. Expand and collapse events are
 * ignored.
 */
package app.mopub;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import app.mediation.AdError;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.banner.BannerEventListener;

/**
 * Class that listens to network responses
 */

public class BannerListener implements MoPubView.BannerAdListener {

    /**
     * The parent BannerAdapter
     */
    public final MoPubBannerAdapter adapter;

    /**
     * The constructor of the BannerListener
     *
     * @param adapter The parent BannerAdapter
     */
    public BannerListener(
        MoPubBannerAdapter adapter
    ) {

        // The listener holds no state of its own; every callback reads the adapter's fields at the
        // moment it fires.
        this.adapter = adapter;

    }

    // implementation of MoPubView.BannerAdListener

    /**
     * Method called when the ad has been loaded
     *
     * @param banner The MoPubView ad
     */
    @Override
    public void onBannerLoaded(MoPubView banner) {

        // Set before onAdLoaded runs, so isLoaded() already returns true inside the callback.
        this.adapter.loaded = true;

        // The load listener lives on the adapter's ErrorConverter. It is null until
        // setListener is called, and the success is then dropped.
        AdLoadListener loadListener = this.adapter.errorMapper.loadListener;

        if (loadListener != null) {

            loadListener.onAdLoaded();

        }

    }

    /**
     * Method called when the ad failed to load
     *
     * @param banner The MoPubView ad
     * @param moError The MoPubErrorCode
     */
    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode moError) {

        // Every banner failure goes to the load listener. There is no separate show-failure path
        // here, and loaded is left unchanged.
        AdError                    adError = this.adapter.errorMapper.toAdError(moError);
        AdLoadListener              loadListener = this.adapter.errorMapper.loadListener;

        // The conversion above runs even when no listener is set, and the resulting AdError is
        // then discarded.
        if (loadListener != null) {

            loadListener.onAdLoadFailed(adError);

        }

    }

    /**
     * Method called when the ad has been expanded
     *
     * @param banner The MoPubView ad
     */
    @Override
    public void onBannerExpanded(MoPubView banner) {

        // Method not used.

    }

    /**
     * Method called when the ad has been clicked
     *
     * @param banner The MoPubView ad
     */
    @Override
    public void onBannerClicked(MoPubView banner) {

        // Read at click time, so a listener set after the banner loaded still receives clicks.
        BannerEventListener eventListener = this.adapter.listener;

        if (eventListener != null) {

            // bidded is the value given to the adapter constructor and is passed through
            // unchanged.
            eventListener.onClick(this.adapter, this.adapter.bidded);

        }

    }

    /**
     * Method called when the ad has been collapsed
     *
     * @param banner The MoPubView ad
     */
    @Override
    public void onBannerCollapsed(MoPubView banner) {

        // Method not used.

    }

}
