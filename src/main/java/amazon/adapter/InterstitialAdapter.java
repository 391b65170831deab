package amazon.adapter;

import android.app.Activity;

import com.adincube.sdk.amazon.AmazonMediationAdapter;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;

import ads.mediation.sdk.error.exception.ConfigParseException;
import ads.mediation.sdk.error.exception.ManifestException;
import ads.mediation.sdk.error.exception.MissingConfigException;
import ads.mediation.sdk.model.types.AdFormat;
import ads.mediation.sdk.network.AdConfig2;
import ads.mediation.sdk.network.AdEventListener;
import ads.mediation.sdk.network.AdLoadListener;
import ads.mediation.sdk.network.AdNetwork;
import ads.mediation.sdk.network.interstitial.AbstractInterstitialAdapter;
import ads.mediation.sdk.network.interstitial.AdShowListener;
import ads.mediation.sdk.util.manifest.ManifestEditor;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * setConfig and setActivity must run before loadAd; registerAdActivity also needs the activity.
 */
final public class InterstitialAdapter implements AbstractInterstitialAdapter {
    public AmazonMediationAdapter mediationAdapter = null;
    public Activity activity = null;
    public AmazonSettings config = null;
    public InterstitialAd interstitialAd = null;
    public ErrorHandler errorHandler = new ErrorHandler(this);
    public AdShowListener listener = null;
    public AdListener adListener = new InterstitialAdListener2(this);

    public InterstitialAdapter(AmazonMediationAdapter mediationAdapter) {
        super();
        this.mediationAdapter = mediationAdapter;
    }

    @Override
    public final boolean isSupported(AdFormat format) {
        return false;
    }

    @Override
    public final void setConfig(JSONObject c) throws ConfigParseException {
        if (c == null) {
            throw new MissingConfigException(this.mediationAdapter.getName());
        }
        this.config = new AmazonSettings(c);
    }

    @Override
    public final void setCallback(AdEventListener listener) {
        // We don't need callbacks here.
    }

    @Override
    public final AdConfig2 getConfig() {
        return this.config;
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void registerAdActivity() throws ManifestException {
        // Requires the INTERNET permission and the SDK's AdActivity with these configChanges;
        // check() then evaluates them and may throw ManifestException.
        ManifestEditor manifestEditor = new ManifestEditor(this.mediationAdapter.getName(), activity);

        manifestEditor.requirePermission("android.permission.INTERNET");

        HashMap<String, String> attributes = new HashMap<>();
        attributes.put(
                "android:configChanges",
                "keyboardHidden|orientation|screenSize"
        );
        manifestEditor.requireActivity("com.amazon.device.ads.AdActivity", attributes);

        manifestEditor.check();
    }

    @Override
    public final void loadAd() {
        AdTargetingOptions options = TargetingFactory.createTargetingOptions(this.config);

        // Each load replaces the previous InterstitialAd, so only the latest request drives
        // isReady and showAd.
        this.interstitialAd = new InterstitialAd(this.activity);
        this.interstitialAd.setListener(this.adListener);
        this.interstitialAd.loadAd(options);
    }

    @Override
    public final void setListener(AdLoadListener listener) {
        this.errorHandler.listener = listener;
    }

    @Override
    public final void setInterstitialListener(AdShowListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean isReady() {
        return this.interstitialAd != null && this.interstitialAd.isReady();
    }

    @Override
    public final void showAd() {
        // Needs a loaded ad; interstitialAd is null before loadAd and after destroy.
        this.interstitialAd.showAd();

        // onAdShown fires as soon as showAd returns; no SDK callback confirms the display.
        if (this.listener != null) {
            this.listener.onAdShown();
        }
    }

    @Override
    public final void destroy() {
        if (this.interstitialAd != null) {
            // The listener is detached first so late SDK callbacks no longer reach this adapter.
            this.interstitialAd.setListener(null);
        }
        // Dropping the reference makes isReady return false.
        this.interstitialAd = null;
    }

    @Override
    public final AdNetwork getAdapter() {
        return this.mediationAdapter;
    }

}
