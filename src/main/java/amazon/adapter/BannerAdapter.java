/*
 * Drives one Amazon banner for the mediation layer: parseConfig builds the settings, and load
 * turns them into targeting options, maps the requested BannerSize to an Amazon AdSize and layout
 * parameters, and starts an AdLayout request. Results come back through BannerAdListener, which
 * sets the shared loaded flag or passes failures to ErrorHandler, whose listener setListener sets.
 * Each load creates the AdLayout, which serves as the view and is released by destroy.
 */
package amazon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.adincube.sdk.amazon.AmazonMediationAdapter;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;

import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.errors.adapter.UnsupportedSizeException;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.banner.AbstractBannerAdapter;
import app.ads.sdk.network.banner.BannerEventListener;

import org.json.JSONObject;

final public class BannerAdapter extends AbstractBannerAdapter {

    public AmazonMediationAdapter mediationAdapter = null;
    public Context context = null;
    public BannerSize size = null;
    public AmazonSettings config = null;
    public AdLayout adLayout = null;
    /**
     * Set only by BannerAdListener on a successful load; isLoaded also requires adLayout, so it
     * reads false before load and after destroy.
     */
    public boolean loaded = false;
    /**
     * Holds the load listener given to setListener(AdLoadListener); both the success and the
     * failure callbacks read it from here.
     */
    public ErrorHandler errorHandler = new ErrorHandler(this);
    public AdListener adListener;

    public BannerAdapter(
            AmazonMediationAdapter adapter,
            Context context,
            BannerSize size,
            boolean bidded
    ) {
        super();
        this.adListener = new BannerAdListener(this);
        this.mediationAdapter = adapter;
        this.context = context;
        this.size = size;
    }

    @Override
    public final void load() throws UnsupportedSizeException {
        // parseConfig must have run first, since the targeting options read config.
        AdTargetingOptions options = TargetingFactory.createTargetingOptions(this.config);
        AdSize adSize;

        // Maps each supported BannerSize to the matching Amazon size; auto uses the SDK's auto
        // size without scaling.
        switch (this.size) {
            case BANNER_AUTO: {
                adSize = AdSize.SIZE_AUTO_NO_SCALE;
                break;
            }
            case BANNER_320x50: {
                adSize = AdSize.SIZE_320x50;
                break;
            }
            case BANNER_300x250: {
                adSize = AdSize.SIZE_300x250;
                break;
            }
            case BANNER_728x90: {
                adSize = AdSize.SIZE_728x90;
                break;
            }
            // Any other BannerSize is rejected before an AdLayout is created.
            default: {
                throw new UnsupportedSizeException(this, this.size);
            }
        }

        // A new AdLayout is built on every call and replaces any earlier one in adLayout.
        this.adLayout = new AdLayout(this.context, adSize);
        this.adLayout.setListener(this.adListener);
        ViewGroup.LayoutParams params;
        switch (this.size) {
            case BANNER_AUTO: {
                // Auto banners fill the parent's width and take the height of their content.
                params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                break;
            }
            case BANNER_320x50:
            case BANNER_300x250:
            case BANNER_728x90: {
                // Fixed sizes take their pixel dimensions from getAdSize, which for these sizes
                // never reads adLayout.
                app.ads.sdk.model.ad.AdSize dimensions = getAdSize();
                params = new ViewGroup.LayoutParams(dimensions.width, dimensions.height);
                break;
            }
            default: {
                throw new UnsupportedSizeException(this, this.size);
            }
        }
        // enableAutoShow lets the layout show the ad as soon as it loads; the request then goes
        // out with the targeting options built above.
        this.adLayout.setLayoutParams(params);
        this.adLayout.enableAutoShow();
        this.adLayout.loadAd(options);
    }

    @Override
    public final app.ads.sdk.model.ad.AdSize getAdSize() throws UnsupportedSizeException {
        // For auto banners the size is only known after the SDK has rendered into adLayout, so it
        // is read from the rendered child, and null means not yet known; this branch needs load to
        // have created adLayout.
        if (this.size == BannerSize.BANNER_AUTO) {
            if (adLayout.getChildCount() == 0) {
                return null;
            }
            // The rendered ad sits one level below the layout's first child.
            View view = adLayout.getChildAt(0);
            if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0) {
                return null;
            }
            ViewGroup.LayoutParams layoutParams = ((ViewGroup) view).getChildAt(0).getLayoutParams();
            int width = layoutParams.width;
            int height = layoutParams.height;
            // Layout widths such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) are negative, so only
            // explicit pixel sizes are reported, e.g. 320 by 50; anything else gives null.
            if (width > 0 && height > 0) {
                return new app.ads.sdk.model.ad.AdSize(width, height);
            } else {
                return null;
            }
        } else {
            switch (this.size) {
                case BANNER_320x50:
                case BANNER_300x250:
                case BANNER_728x90: {
                    // Fixed sizes convert through the BannerSize itself using the context, without
                    // touching adLayout.
                    return this.size.toAdSize(this.context);
                }
            }
        }
        // Reached only for sizes other than auto and the three fixed ones.
        throw new UnsupportedSizeException(this, this.size);
    }

    @Override
    public final boolean supports(TrackedEvent event) {
        return false;
    }

    @Override
    public final void setOptions(AdEventListener callback) {
    }

    @Override
    public final void checkIntegration() {
        // We don't need to do anything here.
    }

    @Override
    public final boolean isLoaded() {
        return (this.adLayout != null && this.loaded);
    }

    @Override
    public final void destroy() {
        // Releases the SDK layout; clearing the field then makes isLoaded and getView report no
        // ad.
        if (this.adLayout != null) {
            this.adLayout.destroy();
        }
        this.adLayout = null;
    }

    @Override
    public final AdNetwork getNetwork() {
        return this.mediationAdapter;
    }

    @Override
    public final View getView() {
        return this.adLayout;
    }

    @Override
    public final void setListener(AdLoadListener adLoadListener) {
        this.errorHandler.listener = adLoadListener;
    }

    @Override
    public final void setListener(BannerEventListener bannerEventListener) {
    }

    @Override
    public final void parseConfig(JSONObject json) throws ConfigParseException {
        if (json == null) {
            // A null config is reported as missing, named after the mediation adapter.
            throw new MissingConfigException(this.mediationAdapter.getName());
        }
        this.config = new AmazonSettings(json);
    }

    @Override
    public final Ad getConfig() {
        return this.config;
    }
}
