/*
 * Runs one Amazon interstitial for the mediation layer: parseConfig stores the settings, load
 * builds targeting options from them and requests an InterstitialAd on the stored activity, and
 * show displays it. Load outcomes arrive through InterstitialAdListener, with failures routed to
 * ErrorHandler, whose listener setListener sets, while show calls the show listener itself.
 * checkIntegration declares the manifest entries the Amazon SDK needs.
 */
package amazon.adapter;

import android.app.Activity;

import com.adincube.sdk.amazon.AmazonMediationAdapter;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;

import app.errors.adapter.ConfigParseException;
import app.errors.adapter.ManifestException;
import app.errors.adapter.MissingConfigException;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.ads.sdk.integration.manifest.ManifestEditor;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * parseConfig and setActivity must run before load; checkIntegration also needs the activity.
 */
final public class InterstitialAdapter implements AbstractInterstitialAdapter {
    public AmazonMediationAdapter mediationAdapter = null;
    public Activity activity = null;
    public AmazonSettings config = null;
    public InterstitialAd interstitialAd = null;
    public ErrorHandler errorHandler = new ErrorHandler(this);
    public AdShowListener listener = null;
    /**
     * Built at field initialization with a reference to this adapter and reused by every load.
     */
    public AdListener adListener = new InterstitialAdListener(this);

    public InterstitialAdapter(AmazonMediationAdapter mediationAdapter) {
        super();
        this.mediationAdapter = mediationAdapter;
    }

    @Override
    public final boolean supports(TrackedEvent event) {
        return false;
    }

    @Override
    public final void parseConfig(JSONObject json) throws ConfigParseException {
        if (json == null) {
            throw new MissingConfigException(this.mediationAdapter.getName());
        }
        this.config = new AmazonSettings(json);
    }

    @Override
    public final void setOptions(AdEventListener listener) {
        // We don't need callbacks here.
    }

    @Override
    public final Ad getConfig() {
        return this.config;
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void checkIntegration() throws ManifestException {
        // Needs setActivity first, since the editor is given the stored activity.
        ManifestEditor manifestEditor = new ManifestEditor(this.mediationAdapter.getName(), activity);

        manifestEditor.addPermission("android.permission.INTERNET");

        HashMap<String, String> attributes = new HashMap<>();
        // AdActivity is declared with these config changes so keyboard, orientation and screen
        // size changes don't restart it.
        attributes.put(
                "android:configChanges",
                "keyboardHidden|orientation|screenSize"
        );
        manifestEditor.addActivity("com.amazon.device.ads.AdActivity", attributes);

        // Runs the check on the entries collected above.
        manifestEditor.check();
    }

    @Override
    public final void load() {
        AdTargetingOptions options = TargetingFactory.createTargetingOptions(this.config);

        // Each load creates a fresh InterstitialAd and replaces the earlier one.
        this.interstitialAd = new InterstitialAd(this.activity);
        this.interstitialAd.setListener(this.adListener);
        this.interstitialAd.loadAd(options);
    }

    @Override
    public final void setListener(AdLoadListener listener) {
        this.errorHandler.listener = listener;
    }

    @Override
    public final void setShowListener(AdShowListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean isLoaded() {
        // Readiness comes from the SDK ad itself, so there is no separate loaded flag as in the
        // banner adapter.
        return this.interstitialAd != null && this.interstitialAd.isReady();
    }

    @Override
    public final void show() {
        // Assumes load has run, since interstitialAd is used unchecked; the show listener is
        // notified right after showAd returns, not from an SDK callback.
        this.interstitialAd.showAd();

        if (this.listener != null) {
            this.listener.onAdShown();
        }
    }

    @Override
    public final void destroy() {
        if (this.interstitialAd != null) {
            // Detaches the SDK listener so later callbacks from this ad no longer reach the
            // adapter.
            this.interstitialAd.setListener(null);
        }
        // Dropping the reference makes isLoaded return false.
        this.interstitialAd = null;
    }

    @Override
    public final AdNetwork getNetwork() {
        return this.mediationAdapter;
    }

}
