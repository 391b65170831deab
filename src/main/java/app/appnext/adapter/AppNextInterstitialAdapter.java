/*
 * Adapts an AppNext interstitial to the mediation SDK's interstitial contract. parseConfig reads
 * the placement and setActivity supplies the host activity. load() then builds a new Interstitial,
 * taking mute, auto play and creative type from the network settings, attaches four callback
 * objects and starts the load. Those callbacks hold this adapter and share its state and
 * eventListener fields: load outcomes and errors go to the AdState, while clicks and closes go to
 * the show listener. show() displays the ad and reports it as shown, and destroy() detaches the
 * callbacks and drops the SDK object.
 */
package app.appnext.adapter;

import android.app.Activity;

import com.adincube.sdk.appnext.AppNextMediationAdapter;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.ManifestException;
import app.errors.adapter.MissingConfigException;
import app.ads.sdk.integration.manifest.ManifestEditor;
import app.ads.sdk.model.ad.TrackedEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * AppNext interstitial mediation adapter.
 */
public final class AppNextInterstitialAdapter implements AbstractInterstitialAdapter {

    /*
     * INTERNAL PROPERTIES
     */

    public OnAdLoaded onAdLoadedListener;
    public OnAdError onAdErrorListener;
    public OnAdClicked onAdClickedListener;
    public OnAdClosed onAdClosedListener;
    public AppNextMediationAdapter mediationAdapter = null;
    public Activity activity = null;
    public AppNextAdData adData = null;
    public Interstitial interstitial = null;
    /**
     * Shared with the loaded and error callbacks; setListener and setShowListener store their
     * listeners here.
     */
    public AdState state = new AdState(this);
    /**
     * Read by show() and by the click and close callbacks; while it is null, those events are
     * dropped.
     */
    public AdShowListener eventListener = null;

    /*
     * INITIALIZER
     */

    public AppNextInterstitialAdapter(AppNextMediationAdapter mediationAdapter) {

        super();
        // Built once per adapter and reattached to each new Interstitial in load(), so every
        // callback reaches this instance.
        this.onAdLoadedListener = new InterstitialLoadedListener(this);
        this.onAdErrorListener = new InterstitialErrorListener(this);
        this.onAdClickedListener = new InterstitialClickListener(this);
        this.onAdClosedListener = new InterstitialCloseListener(this);
        this.mediationAdapter = mediationAdapter;
    }

    /*
     * PUBLIC METHODS
     */

    @Override
    public final void setActivity(Activity activity) {

        this.activity = activity;
    }

    @Override
    public final Ad getConfig() {

        return adData;
    }

    @Override
    public final void load() {

        // Requires parseConfig to have succeeded and setActivity to have been called; a null
        // adData throws NullPointerException when the placement id is read.
        final AppNextConfig settings = this.mediationAdapter.getSettings();

        // PREPARE:
        InterstitialConfig config = new InterstitialConfig();
        config.setMute(settings.mute);
        config.setAutoPlay(settings.autoPlay);
        // Uses the creative type's interstitial value; unlike the banner request, no video length
        // is set here.
        config.setCreativeType(settings.creativeType.interstitialValue);

        // INSTANTIATE INTERSTITIAL:
        this.interstitial = new Interstitial(this.activity, this.adData.placementId, config);

        // LINK LISTENERS:
        this.interstitial.setOnAdLoadedCallback(this.onAdLoadedListener);
        this.interstitial.setOnAdErrorCallback(this.onAdErrorListener);
        this.interstitial.setOnAdClickedCallback(this.onAdClickedListener);
        this.interstitial.setOnAdClosedCallback(this.onAdClosedListener);

        // LOAD THE AD:
        this.interstitial.loadAd();
    }

    @Override
    public final void show() {

        // onAdShown fires as soon as showAd returns, not from an AppNext callback. Calling this
        // before load() throws NullPointerException.
        this.interstitial.showAd();
        // Read once into a local so the null check and the call use the same listener.
        final AdShowListener eventHandler = this.eventListener;
        if (eventHandler != null) {
            eventHandler.onAdShown();
        }
    }

    @Override
    public final boolean isLoaded() {

        // Asks the SDK object directly rather than state.loaded; returns false before load() and
        // after destroy().
        return ((this.interstitial != null) && this.interstitial.isAdLoaded());
    }

    @Override
    public final boolean supports(TrackedEvent event) {

        return false;
    }

    @Override
    public final void setOptions(AdEventListener listener) {

    }

    @Override
    public final void destroy() {

        if (this.interstitial != null) {
            // All four callbacks attached in load() are cleared before the SDK object is
            // destroyed.
            this.interstitial.setOnAdLoadedCallback(null);
            this.interstitial.setOnAdErrorCallback(null);
            this.interstitial.setOnAdClickedCallback(null);
            this.interstitial.setOnAdClosedCallback(null);
            this.interstitial.destroy();
        }
        // After this, isLoaded returns false and show() throws until load() runs again; a second
        // destroy only sets null again.
        this.interstitial = null;
    }

    @Override
    public final AdNetwork getNetwork() {

        return this.mediationAdapter;
    }

    @Override
    public final void checkIntegration() throws ManifestException {

        // Requires setActivity first; the same activity feeds both the manifest check and the
        // network's attached context.
        final Activity activity = this.activity;

        ManifestEditor manifest = new ManifestEditor(this.getNetwork().getName(), activity);

        this.getNetwork().attachContext(activity);

        manifest.addPermission("android.permission.INTERNET");
        manifest.addPermission("android.permission.ACCESS_NETWORK_STATE");
        manifest.addService("com.appnext.base.services.OperationService");
        manifest.addService("com.appnext.base.services.ReceiverService");
        manifest.addService("com.appnext.core.AdsService");
        // One map serves both activities; the repeated puts write the same three values, so both
        // activities are checked with identical attributes.
        Map<String, String> attrs = new HashMap<>();
        attrs.put("android:hardwareAccelerated", "true");
        attrs.put("android:configChanges", "keyboardHidden|orientation|screenSize");
        attrs.put("android:theme", "@android:style/Theme.NoTitleBar.Fullscreen");
        manifest.addActivity("com.appnext.ads.interstitial.InterstitialActivity", attrs);
        attrs.put("android:hardwareAccelerated", "true");
        attrs.put("android:configChanges", "keyboardHidden|orientation|screenSize");
        attrs.put("android:theme", "@android:style/Theme.NoTitleBar.Fullscreen");
        manifest.addActivity("com.appnext.ads.fullscreen.FullscreenActivity", attrs);

        manifest.check();
    }

    @Override
    public final void parseConfig(JSONObject adConfig) throws ConfigParseException {

        // A null config is reported as missing under the mediation network's name; a non-null one
        // without "p" fails inside AppNextAdData instead.
        if (adConfig == null) {
            throw new MissingConfigException(this.mediationAdapter.getName());
        } else {
            this.adData = new AppNextAdData(adConfig);
        }
    }

    @Override
    public final void setListener(AdLoadListener listener) {

        this.state.loadListener = listener;
    }

    @Override
    public final void setShowListener(AdShowListener listener) {

        this.eventListener = listener;
        // Stored twice: in eventListener for show, click and close, and in the shared state
        // alongside the load listener.
        this.state.showListener = listener;
    }
}
