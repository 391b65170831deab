/*
 * Adapts a Facebook AdView to the mediation banner contract. parseConfig must succeed before load,
 * which picks an SDK size from the requested BannerSize, builds a fresh AdView with auto refresh
 * off and starts the request. BannerAdListener then reports results through the load listener kept
 * in errorConverter and the event listener kept in listener. getAdSize repeats load's size choice
 * so the container can be sized to match.
 */
package app.facebook;

import android.content.Context;
import android.view.View;

import support.display.DisplayUtils;

import com.adincube.sdk.facebook.FacebookMediationAdapter;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.errors.adapter.UnsupportedSizeException;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.banner.AbstractBannerAdapter;
import app.ads.sdk.network.banner.BannerEventListener;

/**
 * Facebook Banner adaptation.
 */
public final class BannerAdapter extends AbstractBannerAdapter {

    public FacebookMediationAdapter adapter = null;
    public Context context = null;
    public BannerSize size = null;
    public AdConfig config = null;

    public AdView adView = null;
    public boolean loaded = false;
    /**
     * Created during field initialization, before the constructor body runs. It holds the load
     * listener that setListener replaces.
     */
    public ErrorConverter errorConverter = new ErrorConverter(this);
    public BannerEventListener listener = null;
    /**
     * Passed unchanged with every click reported to the banner event listener.
     */
    public boolean bidded;
    public AdListener adListener = new BannerAdListener(this);

    public BannerAdapter(FacebookMediationAdapter adapter, Context context, BannerSize size, boolean bidded) {
        this.adapter = adapter;
        this.context = context;
        this.size = size;
        this.bidded = bidded;
    }

    @Override
    public final void parseConfig(JSONObject fbConfig) throws ConfigParseException {
        // A null config is reported as MissingConfigException carrying the network name, not as a
        // parse failure.
        if (fbConfig == null) {
            throw new MissingConfigException(this.adapter.getName());
        }

        this.config = new AdConfig(fbConfig);
    }

    @Override
    public final Ad getConfig() {
        return this.config;
    }

    @Override
    public final void load() throws UnsupportedSizeException {
        AdSize fbSize;
        // Maps the requested size to an SDK AdSize; 728x90 uses the SDK's 90-high size rather than
        // a fixed-width one.
        switch (this.size) {
            case BANNER_320x50:
                fbSize = AdSize.BANNER_320_50;
                break;
            case BANNER_728x90:
                fbSize = AdSize.BANNER_HEIGHT_90;
                break;
            case BANNER_AUTO:
                // For example, a 768 dp wide screen gets the 90-high banner and a 400 dp wide
                // screen gets the 50-high one.
                if (DisplayUtils.getScreenWidthDp(this.context) >= 720.0) {
                    fbSize = AdSize.BANNER_HEIGHT_90;
                } else {
                    fbSize = AdSize.BANNER_HEIGHT_50;
                }
                break;
            case BANNER_300x250:
                fbSize = AdSize.RECTANGLE_HEIGHT_250;
                break;
            default:
                throw new UnsupportedSizeException(this, this.size);
        }

        // Reset before loading, so an earlier success does not count until the new view reports
        // onAdLoaded.
        this.loaded = false;
        // Needs parseConfig to have run, because placementId comes from config.
        this.adView = new AdView(this.context, this.config.placementId, fbSize);
        this.adView.setAdListener(this.adListener);
        this.adView.disableAutoRefresh();
        this.adView.loadAd();
    }

    @Override
    public final app.ads.sdk.model.ad.AdSize getAdSize() throws UnsupportedSizeException {
        // The auto size spans the full screen width in pixels, with a height of 90 or 50 dp
        // converted to pixels, using load's 720 dp threshold; a 768 dp screen gives the width
        // pixels by dpToPx(90).
        if (this.size == BannerSize.BANNER_AUTO) {
            // deduce the size from the current device
            if (DisplayUtils.getScreenWidthDp(this.context) >= 720.0) {
                return new app.ads.sdk.model.ad.AdSize(DisplayUtils.getDisplayMetrics(this.context).widthPixels,
                        DisplayUtils.dpToPx(this.context, 90));
            } else {
                return new app.ads.sdk.model.ad.AdSize(DisplayUtils.getDisplayMetrics(this.context).widthPixels,
                        DisplayUtils.dpToPx(this.context, 50));
            }
        } else {
            // get the size through an utility method
            switch (this.size) {
                // Fixed sizes are converted by BannerSize.toAdSize; any other value fails the same
                // way as in load.
                case BANNER_320x50:
                case BANNER_728x90:
                case BANNER_300x250:
                    return this.size.toAdSize(this.context);
                default:
                    throw new UnsupportedSizeException(this, this.size);
            }
        }
    }

    @Override
    public final boolean isLoaded() {
        // Both checks are needed, because loaded alone stays true after destroy clears the view.
        return this.adView != null && this.loaded;
    }

    @Override
    public final void destroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        // With the view cleared, isLoaded and getView report no banner afterwards.
        this.adView = null;
        this.context = null;
    }

    @Override
    public final AdNetwork getNetwork() {
        return this.adapter;
    }

    @Override
    public final View getView() {
        return this.adView;
    }

    @Override
    public final void setListener(AdLoadListener listener) {
        // The load listener is stored in errorConverter, where BannerAdListener reads it for both
        // load success and failure.
        this.errorConverter.listener = listener;
    }

    @Override
    public final void setListener(BannerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setOptions(AdEventListener options) {
        // not used
    }

    @Override
    public final void checkIntegration() {
        // nothing to check
    }

    @Override
    public final boolean supports(TrackedEvent event) {
        // No tracked event is handled by this adapter.
        return false;
    }

}
