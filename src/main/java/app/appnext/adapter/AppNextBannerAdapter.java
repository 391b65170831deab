package app.appnext.adapter;

import android.content.Context;
import android.view.View;

import com.adincube.sdk.appnext.AppNextMediationAdapter;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;

import org.json.JSONObject;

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

/**
 * AppNext banner mediation adapter.
 */
public final class AppNextBannerAdapter extends AbstractBannerAdapter {

    /*
     * INTERNAL PROPERTIES
     */

    public final BannerListener bannerListener;
    public AppNextMediationAdapter mediationAdapter = null;
    public Context context = null;
    public app.ads.sdk.model.ad.BannerSize adSize = null;
    public AppNextAdData adData = null;
    public BannerView bannerView = null;
    public AdState state = new AdState(this);
    public BannerEventListener eventListener = null;

    /*
     * EXTERNAL PROPERTIES
     */

    public boolean bidded;

    /*
     * INITIALIZER
     */

    public AppNextBannerAdapter(AppNextMediationAdapter mediationAdapter,
            Context context,
            app.ads.sdk.model.ad.BannerSize adSize,
            boolean bidded) {

        super();
        // Built once per adapter and attached on every load(), so all banner callbacks reach this
        // instance's state.
        this.bannerListener = new BannerListenerAdapter(this);
        this.mediationAdapter = mediationAdapter;
        this.context = context;
        this.adSize = adSize;
        this.bidded = bidded;
    }

    /*
     * PUBLIC METHODS
     */

    @Override
    public final void parseConfig(JSONObject json) throws ConfigParseException {

        // A null config is reported as missing. A config without the placement key fails inside
        // AppNextAdData instead.
        if (json == null) {
            throw new MissingConfigException(this.mediationAdapter.getName());
        } else {
            this.adData = new AppNextAdData(json);
        }
    }

    @Override
    public final Ad getConfig() {

        return adData;
    }

    /**
     * Requires parseConfig to have succeeded first; otherwise adData is null and reading the
     * placement id throws NullPointerException.
     */
    @Override
    public final void load() throws UnsupportedSizeException {

        // The network's AppNext settings give the request its mute, auto play, creative type and
        // video length.
        final AppNextConfig settings = this.mediationAdapter.getSettings();

        // PREPARATION:
        BannerAdRequest adRequest = new BannerAdRequest();
        adRequest.setMute(settings.mute);
        adRequest.setAutoPlay(settings.autoPlay);
        adRequest.setCreativeType(settings.creativeType.bannerValue);
        adRequest.setVideoLength(settings.videoLength.value);

        // INSTANTIATE BANNER:
        this.bannerView = new BannerView(context);

        // SIZE:
        BannerSize size;
        // BANNER_AUTO is requested as the 320x50 BANNER size. Any other size throws here, before a
        // placement or listener is set, so no request is sent.
        switch (this.adSize) {
            case BANNER_300x250:
                size = BannerSize.MEDIUM_RECTANGLE;
                break;
            case BANNER_AUTO:
            case BANNER_320x50:
                size = BannerSize.BANNER;
                break;
            default:
                throw new UnsupportedSizeException(this, this.adSize);
        }
        this.bannerView.setBannerSize(size);

        // AD DATA:
        this.bannerView.setPlacementId(this.adData.placementId);

        // LISTENER:
        this.bannerView.setBannerListener(this.bannerListener);

        // LOAD THE AD:
        this.bannerView.loadAd(adRequest);
    }

    @Override
    public final AdSize getAdSize() throws UnsupportedSizeException {

        // Must match the mapping in load(): AUTO reports the 320x50 size actually requested, not
        // an automatic size.
        switch (this.adSize) {
            case BANNER_300x250:
                return this.adSize.toAdSize(this.context);
            case BANNER_AUTO:
            case BANNER_320x50:
                return app.ads.sdk.model.ad.BannerSize.BANNER_320x50.toAdSize(this.context);
            default:
                throw new UnsupportedSizeException(this, this.adSize);
        }
    }

    @Override
    public final boolean isLoaded() {

        // Needs both a view and a load callback. destroy clears the view, so a destroyed adapter
        // reports not loaded even though state.loaded stays true.
        return ((this.bannerView != null) && this.state.loaded);
    }

    @Override
    public final void onShown() {

    }

    @Override
    public final void destroy() {

        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
        // After this, getView returns null and isLoaded returns false; a second destroy only
        // sets null again.
        this.bannerView = null;
    }

    @Override
    public final AdNetwork getNetwork() {

        return this.mediationAdapter;
    }

    @Override
    public final View getView() {

        return this.bannerView;
    }

    @Override
    public final void setListener(AdLoadListener listener) {

        // Kept on the state and read when the load callback fires; a listener set after that
        // callback does not receive onAdLoaded.
        this.state.loadListener = listener;
    }

    @Override
    public final void setListener(BannerEventListener listener) {

        this.eventListener = listener;
    }

    @Override
    public final void setOptions(AdEventListener listener) {

    }

    @Override
    public final void checkIntegration() {
        // nothing to check
    }

    @Override
    public final boolean supports(TrackedEvent event) {

        return false;
    }
}
