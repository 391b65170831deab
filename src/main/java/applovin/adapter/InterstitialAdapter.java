package applovin.adapter;

import android.Manifest;
import android.app.Activity;

import com.adincube.sdk.applovin.AppLovinMediationAdapter;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

import mediation.common.helper.manifest.ConfigHelper;
import mediation.sdk.core.error.adapter.AdServiceException;
import mediation.sdk.core.error.adapter.ConfigParseException;
import mediation.sdk.core.error.adapter.ManifestException;
import mediation.sdk.core.error.adapter.MissingConfigException;
import mediation.sdk.core.model.ad.AdFormat;
import mediation.sdk.core.network.AdConfig;
import mediation.sdk.core.network.AdEventListener;
import mediation.sdk.core.network.AdLoadListener;
import mediation.sdk.core.network.AdNetwork;
import mediation.sdk.core.network.interstitial.AbstractInterstitialAdapter;
import mediation.sdk.core.network.interstitial.AdShowListener;
import mediation.sdk.core.util.HashUtil;
import mediation.sdk.core.util.manifest.ManifestEditor;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * <p>An Adapter capable of controlling AppLovin's interstitial:</p>
 * <p>Creates, caches, configures an interstitial instance from AppLovin,</p>
 * <p>Notifies the load listener on ad loaded/failed to load,</p>
 * <p>Notifies the interstitial display listener on ad clicked/closed/shown.</p>
 */
public final class InterstitialAdapter
        implements AbstractInterstitialAdapter {

    // == Variables
    public AppLovinMediationAdapter mediationAdapter;
    /**
     * Null until parseConfig succeeds. loadAd reads its zoneId, so parseConfig must run first.
     */
    public ZoneConfig config = null;
    public ErrorReporter errorReporter = new ErrorReporter(this);
    public AppLovinInterstitialAdDialog dialog;
    public Activity activity;
    public AppLovinAd ad;
    public AdShowListener listener;
    public final AppLovinAdLoadListener loadListener = new InterstitialLoadListener(this);
    public final AppLovinAdDisplayListener displayListener = new InterstitialDisplayListener(this);
    public final AppLovinAdClickListener clickListener = new InterstitialClickListener(this);


    /* --- Constructors --- */

    public InterstitialAdapter(AppLovinMediationAdapter mediationAdapter) {
        this.mediationAdapter = mediationAdapter;
    }


    /* -- AbstractInterstitialAdapter -- */

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final AdConfig getAdConfig() {
        return this.config;
    }

    @Override
    public final void loadAd()
            throws AdServiceException {
        // Fails before any request when the SDK has no ad service.
        if (this.mediationAdapter.d.getAdService() == null) {
            throw new AdServiceException("AppLovinAdService must not be null.");
        }

        // An empty zone id requests a generic INTERSTITIAL-sized ad. Otherwise the ad is loaded
        // for that zone.
        if (HashUtil.isEmpty(this.config.zoneId)) {
            this.mediationAdapter.d.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, this.loadListener);
        } else {
            this.mediationAdapter.d.getAdService().loadNextAdForZoneId(this.config.zoneId, this.loadListener);
        }
    }

    @Override
    public final void showAd() {
        // pickup mute setting from the network settings
        InterstitialSettings settings = (InterstitialSettings) this.mediationAdapter.c();
        this.mediationAdapter.d.getSettings().setMuted(settings.muted);

        // configure the interstitial
        this.dialog = AppLovinInterstitialAd.create(this.mediationAdapter.d, this.activity);
        this.dialog.setAdDisplayListener(this.displayListener);
        this.dialog.setAdClickListener(this.clickListener);

        // display
        this.dialog.showAndRender(this.ad);
    }

    @Override
    public final boolean isAdLoaded() {
        return this.ad != null;
    }

    @Override
    public final void destroy() {
        // Dismisses any open dialog and drops the ad, so isAdLoaded stays false until the next
        // successful load.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.ad = null;
        this.dialog = null;
    }

    @Override
    public final AdNetwork getNetwork() {
        return this.mediationAdapter;
    }


    /* --- AbstractConfigurableAdapter --- */

    @Override
    public final void checkIntegration()
            throws ManifestException {
        // verify the permissions and activities AppLovin needs in the manifest
        Activity ctx = this.activity;

        // Uses the activity from setActivity, so that must be called before this check.
        ManifestEditor editor = new ManifestEditor(this.getNetwork().getName(), ctx);
        editor.requirePermission(Manifest.permission.INTERNET);
        editor.requirePermission(Manifest.permission.ACCESS_NETWORK_STATE);

        HashMap<String, String> defaultConfigChange = new HashMap<>();
        defaultConfigChange.put("android:configChanges", "orientation|screenSize");

        // The inner calls register AppLovinInterstitialActivity with orientation|screenSize and
        // AppLovinConfirmationActivity with keyboardHidden|orientation|screenSize. Their result is
        // passed when requiring AppLovinWebViewActivity.
        editor.requireActivity("com.applovin.sdk.AppLovinWebViewActivity",
                ConfigHelper.registerActivity(editor, "com.applovin.adview.AppLovinConfirmationActivity",
                        ConfigHelper.registerActivity(editor, "com.applovin.adview.AppLovinInterstitialActivity", defaultConfigChange, "android:configChanges",
                                "orientation|screenSize"), "android:configChanges", "keyboardHidden|orientation|screenSize"));

        // Runs only after every permission and activity above is registered.
        editor.verify();
    }

    @Override
    public final void parseConfig(JSONObject adData)
            throws ConfigParseException {
        // A null config is reported as missing instead of being parsed.
        if (adData == null) {
            throw new MissingConfigException(this.mediationAdapter.f());
        }
        this.config = new ZoneConfig(adData);
    }


    /* -- AbstractAdapter -- */

    @Override
    public final void setEventListener(AdEventListener listener) {
    }

    @Override
    public final void setLoadListener(AdLoadListener listener) {
        this.errorReporter.listener = listener;
    }

    @Override
    public final void setShowListener(AdShowListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean supportsFormat(AdFormat format) {
        // we do not support any ad format
        return false;
    }

}
