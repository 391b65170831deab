package app.mopub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.banner.AbstractBannerAdapter;
import app.ads.sdk.network.banner.BannerEventListener;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.errors.adapter.UnsupportedSizeException;
import app.ads.sdk.model.ad.AdSize;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.model.ad.BannerSize;

import b.u.AdSdk;

import com.adincube.sdk.mopub.MoPubMediationAdapter;
import com.mopub.mobileads.MoPubView;

import org.json.JSONObject;

/**
 * The MoPub implementation for handling Banner ads
 */

public class MoPubBannerAdapter extends AbstractBannerAdapter {

    /**
     * The parent mediation adapter
     */
    public MoPubMediationAdapter mediationAdapter = null;

    /**
     * The context
     */
    public Context              context = null;

    /**
     * The size of the banner
     */
    public BannerSize          adSize = null;

    /**
     * The banner ad parameters
     */
    public MoPubAdParams        adParams = null;

    /**
     * The banner ad
     */
    public MoPubView            bannerView = null;

    /**
     * Boolean that keeps track if an ad is loaded
     */
    public boolean              loaded = false;

    /**
     * The error mapping for this instance
     */
    public ErrorConverter       errorMapper = new ErrorConverter(this);

    /**
     * The ad event listener
     */
    public BannerEventListener  listener = null;

    /**
     * The banner ad listener
     */
    public MoPubView.BannerAdListener bannerListener = new BannerListener(this);

    /**
     * Boolean to pass to the event listener
     */
    public boolean bidded;

    /**
     * Constructor of BannerAdapter
     *
     * @param adapter The parent mediation adapter
     * @param context The context
     * @param adSize The size of the ad unit
     * @param bidded Whether the ad was bidded; passed with each click to the event listener
     */
    public MoPubBannerAdapter(
        MoPubMediationAdapter adapter,
        Context context,
        BannerSize adSize,
        boolean bidded
    ) {

        // Size and bidded are fixed for the adapter's lifetime. Only the view and the loaded
        // flag change afterwards.
        this.mediationAdapter = adapter;
        this.context = context;
        this.adSize = adSize;
        this.bidded = bidded;

    }

    // ----- AbstractAdapter implementation ----- //

    /**
     * Method used to specify the parameters needed by the ad network
     *
     * @param jsonObject The parameters used by the network
     *
     * @throws ConfigParseException If there was an error while parsing the config
     */
    @Override
    public void parseConfig(JSONObject jsonObject) throws ConfigParseException {

        // A null config fails early, with the network name, before adParams is touched.
        if (jsonObject == null) {

            throw new MissingConfigException(this.mediationAdapter.getName());

        }

        // If MoPubAdParams throws, the assignment does not happen and adParams keeps its previous
        // value.
        this.adParams = new MoPubAdParams(jsonObject);

    }

    /**
     * Method called when an ad has been shown
     */
    @Override
    public void onShown() {

        // Method not used.

    }

    /**
     * Method used to retrieve the parameters used by the adapter
     *
     * @return The ad parameters used by the adapter
     */
    @Override
    public Ad getConfig() {

        return this.adParams;

    }

    // ----- AbstractBannerAdapter implementation ----- //

    /**
     * Method called when the banner should be loaded
     *
     * @throws UnsupportedSizeException Thrown when the ad size is not supported
     */
    @Override
    public void load() throws UnsupportedSizeException {

        // Requires parseConfig to have run first, because adParams is read without a null check.
        MoPubManager                manager = this.mediationAdapter.manager;
        String                      adUnitId = this.adParams.adUnitId;
        ViewGroup.LayoutParams      layoutParams;

        // BANNER_AUTO lets the view size itself. The fixed sizes get exact layout dimensions from
        // toAdSize.
        switch (this.adSize) {
            case BANNER_AUTO:
                layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                break;
            case BANNER_320x50:
            case BANNER_300x250:
            case BANNER_728x90:
                AdSize adSize = this.adSize.toAdSize(this.context);
                layoutParams = new ViewGroup.LayoutParams(adSize.width, adSize.height);
                break;
            default:
                // Any other BannerSize value is rejected before a view is created or registered
                // with the manager.
                throw new UnsupportedSizeException(this, this.adSize);
        }

        // The view is not loaded here. The manager registers it with a BannerLoadAction, which
        // calls loadAd() later.
        this.bannerView = manager.createBanner(this.context, adUnitId, layoutParams, this.bannerListener);

    }

    /**
     * Method used to retrieve the size of the banner
     *
     * @return The size of a loaded banner ad
     */
    @Override
    public AdSize getAdSize() throws UnsupportedSizeException {

        // Fixed sizes report the same size that load used for the layout.
        switch (this.adSize) {
            case BANNER_320x50:
            case BANNER_300x250:
            case BANNER_728x90:
                return this.adSize.toAdSize(this.context);
            case BANNER_AUTO:
                // BANNER_AUTO reports the bw/bh config values, passed through AdSdk.dpToPx; without them
                // (both are optional) the auto size: the screen's width, 50dp high.
                if (this.adParams.width == null) {
                    return this.adSize.toAdSize(this.context);
                }
                int width = this.adParams.width;
                int height = this.adParams.height;

                return new AdSize(
                    AdSdk.dpToPx(
                        this.context, width
                    ),
                    AdSdk.dpToPx(
                        this.context, height
                    )
                );
            default:
                throw new UnsupportedSizeException(this, this.adSize);

        }

    }

    /**
     * A banner needs nothing declared beyond what the app declares.
     */
    @Override
    public void checkIntegration() {

    }

    /**
     * Method used to determine if an ad is ready to be shown to the user
     *
     * @return A boolean that indicates whether an ad is ready
     */
    @Override
    public boolean isLoaded() {

        // Both checks matter: the view exists right after load, but loaded turns true only
        // in onBannerLoaded.
        return this.bannerView != null && this.loaded;

    }

    /**
     * Method called to destroy the banner ad
     */
    @Override
    public void destroy() {

        // A second call skips destroy() because bannerView has already been set to null.
        if (this.bannerView != null) {

            this.bannerView.destroy();

        }

        this.bannerView = null;
        // Uses the ad unit ID from adParams, so parseConfig must have run before the banner is
        // destroyed.
        this.mediationAdapter.manager.destroyAd(this.adParams.adUnitId);

    }

    // ----- AbstractAdapter implementation ----- //

    /**
     * Method used to return the ad network for this adapter
     *
     * @return The ad network
     */
    @Override
    public AdNetwork getNetwork() {

        // The mediation adapter also serves as the AdNetwork for this adapter.
        return this.mediationAdapter;

    }

    /**
     * Method called to determine if the adapter supports a feature
     *
     * @param event The event that should be checked
     *
     * @return If the event is supported
     */
    @Override
    public boolean supports(TrackedEvent event) {

        // No options supported.

        return false;

    }

    // ----- BannerAdapter implementation ----- //

    /**
     * Method used to retrieve the view object
     *
     * @return A View object
     */
    @Override
    public View getView() {

        return this.bannerView;

    }

    /**
     * Method used to set the event listener of the adapters ad events
     *
     * @param loadListener The ad load listener
     */
    @Override
    public void setListener(AdLoadListener loadListener) {

        // Stored on errorMapper, which is where BannerListener reads it.
        this.errorMapper.loadListener = loadListener;

    }

    /**
     * Method used to set the event listener of the Adapter
     *
     * @param eventListener The event listener
     */
    @Override
    public void setListener(BannerEventListener eventListener) {

        this.listener = eventListener;

    }

    /**
     * Method used to tell the adapter an ad request will be executed
     *
     * @param eventListener The ad request event listener
     */
    @Override
    public void setOptions(AdEventListener eventListener) {

        // Method not used.

    }

}
