/*
 * Wraps an AppLovin banner view for the mediation layer. parseConfig stores the zone data, and
 * load then builds an AppLovinAdView, sizes it and starts a request. BannerLoadListener and
 * BannerClickListener write back into this object's fields: load results go to the AdLoadListener
 * held by errorReporter, and clicks go to the BannerEventListener. destroy releases the view and
 * drops the context, after which load reports a no-inventory failure because the context is no
 * longer an Activity.
 */
package applovin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.adincube.sdk.applovin.AppLovinMediationAdapter;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.errors.adapter.UnsupportedSizeException;
import app.ads.sdk.model.ad.AdSize;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.Ad;
import app.mediation.AdError;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.banner.AbstractBannerAdapter;
import app.ads.sdk.network.banner.BannerEventListener;

/**
 * <p>An Adapter capable of controlling AppLovin's Banner:</p>
 * <p>Creates and configures a Banner instance from AppLovin,</p>
 * <p>Notifies the load listener on ad loaded/failed to load,</p>
 * <p>Notifies the banner event listener on ad clicked.</p>
 */
public final class BannerAdapter
        extends AbstractBannerAdapter {

    // == Variables
    /* parent adapter */
    public AppLovinMediationAdapter mediationAdapter = null;
    /* Banner size */
    public BannerSize adSize = null;
    /* info about the Ad to display */
    public ZoneConfig adInfo = null;
    /* is the obtained ad from AppLovin loaded? */
    public boolean adLoaded = false;
    /* banner events */
    public BannerEventListener listener = null;
    /**
     * Holds the listener from setListener(AdLoadListener). Passing this adapter makes it the
     * source of every AdError reported through it.
     */
    public ErrorReporter errorReporter = new ErrorReporter(this);
    /**
     * Created once with a back-reference to this adapter, so the same instance is attached to
     * every view that load builds.
     */
    public final AppLovinAdLoadListener loadListener = new BannerLoadListener(this);
    /* AppLovin's Banner object */
    public AppLovinAdView adView;
    public final AppLovinAdClickListener clickListener = new BannerClickListener(this);
    /**
     * Must be an Activity for load to request an ad; destroy sets it to null.
     */
    public Context context;
    /**
     * Passed through unchanged with each click report.
     */
    public boolean bidded;


    /* --- Constructors --- */
    public BannerAdapter(AppLovinMediationAdapter mediationAdapter, Context context, BannerSize adSize, boolean bidded) {
        this.mediationAdapter = mediationAdapter;
        this.context = context;
        this.adSize = adSize;
        this.bidded = bidded;
    }


    /* --- Helpers --- */
    public final BannerSize chooseAdSize() {
        // Phones and any screen below both thresholds get the standard 320x50 size.
        BannerSize result = BannerSize.BANNER_320x50;

        Resources resources = this.context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // Converts pixels to density-independent units. For example, 2048x1536 pixels at density
        // 2.0 gives 1024 by 768, which passes both checks and yields 728x90. By contrast,
        // 1920x1200 pixels at density 2.0 gives 960 by 600, whose width fails, so the result stays
        // 320x50.
        double screenHeight = metrics.heightPixels / metrics.density;
        double screenWidth = metrics.widthPixels / metrics.density;

        if (Math.floor(screenHeight) >= 720 && Math.floor(screenWidth) >= 728) {
            result = BannerSize.BANNER_728x90;
        }

        return result;
    }


    /* -- AbstractBannerAdapter -- */

    @Override
    public final void parseConfig(JSONObject adData) throws ConfigParseException {
        // A null config is reported as missing and names the network; otherwise ZoneConfig may
        // throw ConfigParseException for a malformed zone entry.
        if (adData == null) {
            throw new MissingConfigException(this.mediationAdapter.getName());
        }
        this.adInfo = new ZoneConfig(adData);
    }

    @Override
    public final Ad getConfig() {
        return this.adInfo;
    }

    @Override
    public final void load() throws UnsupportedSizeException {
        // Only an Activity context triggers a request. Any other context, including the null left
        // by destroy, is reported as no inventory without contacting AppLovin.
        if (this.context instanceof Activity) {
            AppLovinAdSize adSize = null;
            AppLovinSdk sdk = this.mediationAdapter.sdk;

            // pick the correct ad size to request
            BannerSize requestSize = (this.adSize == BannerSize.BANNER_AUTO) ? this.chooseAdSize() : this.adSize;

            // Only the three fixed sizes map to AppLovin sizes. Any other value, after BANNER_AUTO
            // is resolved, throws before a view is created.
            switch (requestSize) {
                case BANNER_320x50:
                    adSize = AppLovinAdSize.BANNER;
                    break;
                case BANNER_728x90:
                    adSize = AppLovinAdSize.LEADER;
                    break;
                case BANNER_300x250:
                    adSize = AppLovinAdSize.MREC;
                    break;
                default:
                    throw new UnsupportedSizeException(this, requestSize);
            }

            // Each call to load builds a fresh view for the chosen size.
            this.adView = new AppLovinAdView(sdk, adSize, null, this.context);
            this.adView.setAdLoadListener(this.loadListener);
            this.adView.setAdClickListener(this.clickListener);
            // we will handle manually the destruction of the banner in destroy()
            this.adView.setAutoDestroy(false);

            // pick the size of the banner view
            BannerSize bannerSize = (this.adSize == BannerSize.BANNER_AUTO) ? this.chooseAdSize() : this.adSize;
            AdSize layoutSize = null;

            // BANNER_AUTO is resolved here from the same screen metrics as above, so the layout
            // size agrees with the requested AppLovin size.
            switch (bannerSize) {
                case BANNER_320x50:
                case BANNER_728x90:
                case BANNER_300x250:
                    layoutSize = bannerSize.toAdSize(this.context);
                    break;
                default:
                    break;
            }

            ViewGroup.LayoutParams adLayoutParams = new ViewGroup.LayoutParams(layoutSize.width, layoutSize.height);

            this.adView.setLayoutParams(adLayoutParams);

            // The request runs asynchronously. Its outcome arrives in BannerLoadListener, which
            // either sets adLoaded or passes the error code to errorReporter.
            this.adView.loadNextAd();
        } else {
            AdError adError = new AdError(this, AdError.AdErrorCode.NO_MORE_INVENTORY);
            // The listener may never have been set, so the failure is silently dropped in that
            // case.
            if (this.errorReporter.listener != null) {
                this.errorReporter.listener.onAdLoadFailed(adError);
            }
        }
    }

    @Override
    public final boolean isLoaded() {
        // Only the load listener sets adLoaded, and it is never cleared here. After destroy, the
        // null view is what makes this return false.
        return this.adView != null && this.adLoaded;
    }

    @Override
    public final void destroy() {
        // Auto-destroy was turned off in load, so this is where the AppLovin view is released.
        // Clearing the context also drops the Activity reference.
        if (this.adView != null) {
            this.adView.destroy();
        }
        this.adView = null;

        this.context = null;
    }

    @Override
    public final AdSize getAdSize() {
        // BANNER_AUTO is resolved from the screen size
        BannerSize requestSize = (this.adSize == BannerSize.BANNER_AUTO) ? this.chooseAdSize() : this.adSize;

        // Uses the same size resolution as load and returns null for any size other than the three
        // supported ones.
        switch (requestSize) {
            case BANNER_320x50:
            case BANNER_728x90:
            case BANNER_300x250:
                return requestSize.toAdSize(this.context);
            default:
                break;
        }

        return null;
    }

    @Override
    public final View getView() {
        return this.adView;
    }

    @Override
    public final void setListener(BannerEventListener listener) {
        // The click listener reads this field on every click, so a later change takes effect at
        // once.
        this.listener = listener;
    }

    @Override
    public final void setListener(AdLoadListener listener) {
        // Stored on errorReporter because both the success and failure callbacks read the listener
        // from there.
        this.errorReporter.listener = listener;
    }

    @Override
    public final void checkIntegration() {
    }

    @Override
    public final AdNetwork getNetwork() {
        return this.mediationAdapter;
    }


    /* -- AbstractAdapter -- */

    @Override
    public final void setOptions(AdEventListener listener) {
    }

    /**
     * Reports no event as supported.
     */
    @Override
    public final boolean supports(TrackedEvent event) {
        return false;
    }

}
