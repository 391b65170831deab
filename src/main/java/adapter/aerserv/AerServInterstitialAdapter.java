/*
 * Connects the AerServ interstitial SDK to the mediation framework's interstitial contract. load
 * builds an AerServConfig from the activity and the parsed settings, then creates an
 * AerServInterstitial. Events return through InterstitialEventListener. That listener first hands
 * them to a BannerEventHandler, the same load-event handler type the banner adapter uses, to set
 * ready and call the load callback. It then maps impression, click and dismissal to the show
 * listener. show and destroy pass straight to the SDK object.
 */
package adapter.aerserv;

import android.app.Activity;

import com.adincube.sdk.aerserv.AerServMediationAdapter;
import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;

import app.errors.adapter.ConfigParseException;
import app.errors.adapter.ManifestException;
import app.errors.adapter.MissingConfigException;
import app.ads.sdk.model.ad.TrackedEvent;
import app.mediation.AdError;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.ads.sdk.integration.manifest.ManifestEditor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Interstitial adapter for AerServ. setActivity() must come before load() and
 * checkIntegration(), since both use the activity.
 */
public final class AerServInterstitialAdapter implements AbstractInterstitialAdapter {

    // region AbstractInterstitialAdapter impl.

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void parseConfig(JSONObject json) throws ConfigParseException {
        // A null config throws MissingConfigException and leaves settings null, and load needs
        // settings.placement, so parsing must succeed before load.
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
    public final boolean isLoaded() {
        return (this.interstitial != null && this.eventHandler.ready);
    }

    @Override
    public final void load() {
        // Only the network's initialized flag is checked here; the activity set through
        // setActivity is used as it is. The failure is reported through the callback, and nothing
        // is created.
        if (!this.adapter.initialized) {
            AdError e = new AdError(this, AdError.AdErrorCode.INTEGRATION, "AerServ cannot load ad without Activity.");
            if (this.eventHandler.callback != null) {
                this.eventHandler.callback.onAdLoadFailed(e);
            }
            return;
        }

        // Needs both a parsed settings object and the activity from setActivity.
        this.config = new AerServConfig(this.activity, this.settings.placement);
        this.config.setPrecache(true);
        this.config.setPreload(true);
        this.config.setRefreshInterval(0);
        // Each optional setting is applied only when present in the JSON; null keeps the SDK's own
        // value.
        if (this.settings.backButtonEnabled != null) this.config.enableBackButton(this.settings.backButtonEnabled);
        if (this.settings.backButtonTimeout != null) this.config.setBackButtonTimeout(this.settings.backButtonTimeout);
        if (this.settings.headerBidding != null) this.config.setUseHeaderBidding(this.settings.headerBidding);
        // The listener goes into the config before the interstitial is built from it, so its
        // events reach the handler.
        this.config.setEventListener(this.eventListener);

        // No further call follows in load; the load result arrives only as an event through
        // eventListener.
        this.interstitial = new AerServInterstitial(this.config);

    }

    @Override
    public final void show() {
        // interstitial is null until load has run and again after destroy, so show must come after
        // a load.
        this.interstitial.show();
    }

    @Override
    public final void destroy() {
        // kill runs only if an interstitial exists; both fields are cleared either way, so
        // isLoaded returns false afterwards.
        if(this.interstitial != null) {
            this.interstitial.kill();
        }
        this.interstitial = null;
        this.config = null;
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
    public final void checkIntegration() throws ManifestException {
        // Registers the INTERNET permission and four SDK activities with ManifestEditor, then
        // calls check() once, after every entry is added. Because it is built with this.activity,
        // setActivity has to come first.
        ManifestEditor manifestEditor = new ManifestEditor(this.getNetwork().getName(), this.activity);
        manifestEditor.addPermission("android.permission.INTERNET");

        Map<String, String> activityAttributes = new HashMap<>();
        // This configChanges list tells Android not to recreate the activity on keyboard,
        // orientation, layout, UI-mode and screen-size changes.
        activityAttributes.put("android:configChanges", "keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
        manifestEditor.addActivity("com.aerserv.sdk.view.ASVastInterstitialActivity", activityAttributes);

        // Each activity gets a new attribute map, so no entry shares a map object with another.
        activityAttributes = new HashMap<>();
        activityAttributes.put("android:configChanges", "keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
        manifestEditor.addActivity("com.aerserv.sdk.view.ASWebviewInterstitialActivity", activityAttributes);

        activityAttributes = new HashMap<>();
        activityAttributes.put("android:configChanges", "keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
        manifestEditor.addActivity("com.aerserv.sdk.view.ASVpaidInterstitalActivity", activityAttributes);

        activityAttributes = new HashMap<>();
        activityAttributes.put("android:configChanges", "keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
        manifestEditor.addActivity("com.aerserv.sdk.view.AerServFullScreenAdActivity", activityAttributes);

        manifestEditor.check();
    }

    @Override
    public final void setListener(AdLoadListener callback) {
        // The load callback is stored on the event handler, which fires onAdLoaded and
        // onAdLoadFailed.
        this.eventHandler.callback = callback;
    }

    @Override
    public final void setShowListener(AdShowListener listener) {
        // Kept for InterstitialEventListener, which calls it on impression, click and dismissal.
        this.listener = listener;
    }

    // endregion

    // region Constructor

    public AerServInterstitialAdapter(AerServMediationAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    // endregion

    // region Fields

    /**
     * Dernier listener set pour cette inst. d'interstitial.
     */
    public AdShowListener listener;

    public AerServMediationAdapter adapter = null;
    public Activity activity = null;
    public AerServSettings settings = null;
    public AerServConfig config = null;
    /**
     * Null until load runs, and null again after destroy.
     */
    public AerServInterstitial interstitial = null;

    /**
     * Gestionnaire d'évènement de cette instance.
     */
    public BannerEventHandler eventHandler = new BannerEventHandler(this);

    /**
     * Listener pour les évènements AerServInterstitial.
     */
    public final AerServEventListener eventListener = new InterstitialEventListener(this);

    // endregion
}
