/*
 * Connects the AerServ banner SDK to the mediation framework's banner contract. parseConfig turns
 * the ad-unit JSON into AerServSettings. load uses those settings to build an AerServConfig, then
 * creates an AerServBanner sized from the requested BannerSize and hands it the config. SDK events
 * come back through BannerEventListener into the shared BannerEventHandler, which sets ready and
 * calls the load callback. getView shows the banner the first time it is called. destroy kills the
 * banner and clears config and context, so a later load on this instance reports an integration
 * failure because a null context is not an Activity.
 */
package adapter.aerserv;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.adincube.sdk.aerserv.AerServMediationAdapter;
import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEventListener;

import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.errors.adapter.UnsupportedSizeException;
import app.ads.sdk.model.ad.AdSize;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.model.ad.BannerSize;
import app.mediation.AdError;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.banner.AbstractBannerAdapter;

import org.json.JSONObject;

public final class AerServBannerAdapter extends AbstractBannerAdapter {

    // region AbstractBannerAdapter impl.

    @Override
    public final void parseConfig(JSONObject json) throws ConfigParseException {
        // A null config throws MissingConfigException and leaves settings null; load reads
        // settings.placement, so this call has to succeed first.
        if (json == null) {
            throw new MissingConfigException(this.adapter.getName());
        }
        this.settings = new AerServSettings(json);
    }

    @Override
    public final Ad getConfig() {
        return this.settings;
    }

    @Override
    public final void load() throws UnsupportedSizeException {
        // This failure goes through the load callback instead of an exception, and nothing is
        // created; if no callback is set, the failure goes unreported.
        if (!this.adapter.initialized || !(this.context instanceof Activity)) {
            AdError e = new AdError(this, AdError.AdErrorCode.INTEGRATION, "AerServ cannot load ad without Activity.");
            if (this.eventHandler.callback != null) {
                this.eventHandler.callback.onAdLoadFailed(e);
            }
            return;
        }

        this.config = new AerServConfig(this.context, this.settings.placement);
        // Precache and preload are requested before configure; the handler marks the ad ready only
        // on PRELOAD_READY, not on AD_LOADED.
        this.config.setPrecache(true);
        this.config.setPreload(true);
        this.config.setRefreshInterval(0);
        // Each optional setting is applied only when its JSON key was present; a null keeps
        // whatever the SDK uses by default.
        if (this.settings.backButtonEnabled != null) this.config.enableBackButton(this.settings.backButtonEnabled);
        if (this.settings.backButtonTimeout != null) this.config.setBackButtonTimeout(this.settings.backButtonTimeout);
        if (this.settings.headerBidding != null) this.config.setUseHeaderBidding(this.settings.headerBidding);
        // The listener is attached before configure is called, so no event from the request can
        // arrive without a listener.
        this.config.setEventListener(this.eventListener);

        this.banner = new AerServBanner(this.context);

        BannerSize size = this.bannerSize;
        // BANNER_AUTO maps to 320x50 here and in getAdSize(), so both places must change together.
        if (size == BannerSize.BANNER_AUTO) {
            size = BannerSize.BANNER_320x50;
        }

        // Only three sizes pass. For example, BANNER_AUTO has already become BANNER_320x50 above,
        // and it gets layout params from toAdSize. Any other size throws UnsupportedSizeException
        // before configure, so no request is made, although a banner object was already created.
        switch (size) {
            case BANNER_320x50:
            case BANNER_728x90:
            case BANNER_300x250:
                AdSize s = size.toAdSize(this.context);
                this.banner.setLayoutParams(new ViewGroup.LayoutParams(s.width, s.height));
                break;
            default:
                // size non supportée.
                throw new UnsupportedSizeException(this, size);
        }

        // configure runs last, after the banner has its layout params and the config has its
        // listener.
        this.banner.configure(this.config);
    }

    @Override
    public final AdSize getAdSize() throws UnsupportedSizeException {
        // Runs the same size check as load without touching any SDK object, so an unsupported size
        // throws here as well.
        BannerSize size = this.bannerSize;
        if (size == BannerSize.BANNER_AUTO) {
            size = BannerSize.BANNER_320x50;
        }

        switch (size) {
            case BANNER_320x50:
            case BANNER_728x90:
            case BANNER_300x250:
                break;
            default:
                // size non supportée.
                throw new UnsupportedSizeException(this, size);
        }

        return size.toAdSize(this.context);
    }

    @Override
    public final boolean isLoaded() {
        // Needs both a banner created by load and a PRELOAD_READY already seen by the handler; a
        // failed or pending load gives false.
        return (this.banner != null && this.eventHandler.ready);
    }

    @Override
    public final void checkIntegration() {

    }

    @Override
    public final void destroy() {
        // kill runs only if load created a banner; the fields are cleared either way, so isLoaded
        // returns false afterwards.
        if(this.banner != null) {
            this.banner.kill();
        }
        this.banner = null;
        this.config = null;
        this.context = null;
    }

    @Override
    public final boolean supports(TrackedEvent event) {
        // Returns false for every TrackedEvent.
        return false;
    }

    @Override
    public final AdNetwork getNetwork() {
        return this.adapter;
    }

    @Override
    public final void setOptions(AdEventListener options) {
        // do nothing
    }

    @Override
    public final View getView() {
        // The shown flag makes banner.show() run once per instance however often getView is
        // called; banner is dereferenced, so load must have created it first.
        if (!this.shown) {
            this.shown = true;
            this.banner.show();
        }
        return this.banner;
    }

    @Override
    public final void setListener(AdLoadListener callback) {
        // The load callback is stored on the event handler, because that is where load success and
        // failure are dispatched.
        this.eventHandler.callback = callback;
    }

    @Override
    public final void setListener(app.ads.sdk.network.banner.BannerEventListener listener) {
        // Kept for BannerEventListener, which reads it when forwarding AD_CLICKED.
        this.listener = listener;
    }

    // endregion

    // region Constructor

    public AerServBannerAdapter(AerServMediationAdapter adapter, Context context, BannerSize adSize, boolean bidded) {
        super();
        this.adapter = adapter;
        this.context = context;
        this.bannerSize = adSize;
        this.bidded = bidded;
    }

    // endregion

    // region Fields

    /**
     * Adapter associé à l'instance.
     */
    public AerServMediationAdapter adapter = null;

    /**
     * Context.
     */
    public Context context = null;

    /**
     * Size de la bannière.
     */
    public BannerSize bannerSize = null;

    /**
     * Settings de cet adapter.
     */
    public AerServSettings settings = null;

    /**
     * Instance de banner d'AerServ.
     */
    public AerServBanner banner = null;

    /**
     * Instance de configuration de la bannière.
     */
    public AerServConfig config = null;

    /**
     * La bannière a été affichée?
     */
    public boolean shown = false;

    /**
     * Gestionnaire d'évènement de cette instance.
     */
    public BannerEventHandler eventHandler = new BannerEventHandler(this);

    /**
     * Dernier listener set pour cette inst. de banner.
     */
    public app.ads.sdk.network.banner.BannerEventListener listener = null;

    /**
     * Listener pour les évènements AerServBanner.
     */
    public final AerServEventListener eventListener = new BannerEventListener(this);

    /**
     * Passed unchanged with each forwarded click.
     */
    public boolean bidded;

    // endregion
}
