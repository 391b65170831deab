/*
 * Adapts a Facebook InterstitialAd to the mediation interstitial contract. setActivity and a
 * successful parseConfig must come before checkIntegration or load, and load must come before
 * show, since each step uses the activity, config or ad that the earlier call set.
 * InterstitialListener reports load results through errorConverter and display events through the
 * show listener, and it uses loaded to tell load failures from show failures. Readiness is read
 * from the SDK ad rather than from loaded.
 */
package app.facebook;

import android.app.Activity;

import com.adincube.sdk.facebook.FacebookMediationAdapter;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;

import org.json.JSONObject;

import app.ads.sdk.integration.manifest.ManifestEditor;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.ManifestException;
import app.errors.adapter.MissingConfigException;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.interstitial.AdShowListener;

/**
 * Facebook Interstitial Ad adaptation.
 */
public final class InterstitialAdapter implements AbstractInterstitialAdapter {

    public Activity activity = null;
    public FacebookMediationAdapter adapter = null;
    public AdConfig config = null;

    public InterstitialAd interstitialAd = null;
    public boolean loaded = false;
    public ErrorConverter errorConverter = new ErrorConverter(this);
    public AdShowListener listener = null;
    /**
     * Created after errorConverter in field order, and reused for every InterstitialAd that load
     * builds.
     */
    public InterstitialAdListener adListener = new InterstitialListener(this);

    public InterstitialAdapter(FacebookMediationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Ad getConfig() {
        return this.config;
    }

    @Override
    public final void checkIntegration() throws ManifestException {
        // the manifest must declare what the Audience Network interstitial needs
        ManifestEditor manifestEditor = new ManifestEditor(this.getNetwork().getName(), this.activity);
        // Both network permissions and the SDK activity declaration with these config changes are
        // collected under the network's name and then verified by check, which can raise
        // ManifestException.
        manifestEditor.addPermission("android.permission.INTERNET");
        manifestEditor.addPermission("android.permission.ACCESS_NETWORK_STATE");
        HashMap<String, String> optionalActivityAttributes = new HashMap<String, String>();
        optionalActivityAttributes.put("android:configChanges", "keyboardHidden|orientation|screenSize");
        manifestEditor.addActivity("com.facebook.ads.AudienceNetworkActivity", optionalActivityAttributes);
        manifestEditor.check();
    }

    @Override
    public final void parseConfig(JSONObject fbConfig) throws ConfigParseException {
        // A null config is reported as MissingConfigException, not as a parse error.
        if (fbConfig == null) {
            throw new MissingConfigException(this.adapter.getName());
        }

        this.config = new AdConfig(fbConfig);
    }

    @Override
    public final void load() {
        // Each load builds a new ad bound to the current activity; placementId requires
        // parseConfig to have run first.
        this.interstitialAd = new InterstitialAd(this.activity, this.config.placementId);
        this.interstitialAd.setAdListener(this.adListener);
        this.interstitialAd.loadAd();
    }

    @Override
    public final boolean isLoaded() {
        // Readiness is asked of the SDK ad, so a new load is not ready until the SDK reports it,
        // and destroy makes this false.
        return this.interstitialAd != null && this.interstitialAd.isAdLoaded();
    }

    @Override
    public final void destroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        // With the ad cleared, isLoaded returns false, and show needs another load before it can
        // be called.
        this.interstitialAd = null;
    }

    @Override
    public final AdNetwork getNetwork() {
        return this.adapter;
    }

    @Override
    public final void setListener(AdLoadListener listener) {
        this.errorConverter.listener = listener;
    }

    @Override
    public final void setShowListener(AdShowListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setOptions(AdEventListener options) {
        // not used
    }

    @Override
    public final void show() {
        this.interstitialAd.show();
    }

    @Override
    public final boolean supports(TrackedEvent event) {
        // No tracked event is handled.
        return false;
    }

}
