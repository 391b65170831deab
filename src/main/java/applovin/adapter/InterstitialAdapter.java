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

import app.common.util.helper.ConfigHelper;
import ads.errors.load.LoadException;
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
import ads.util.HashUtil;
import app.ads.sdk.integration.manifest.ManifestEditor;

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
     * Null until parseConfig succeeds. load() reads its zoneId, so parseConfig must run first.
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
    public final Ad getConfig() {
        return this.config;
    }

    @Override
    public final void load()
            throws LoadException {
        // Fails before any request when the SDK has no ad service.
        if (this.mediationAdapter.sdk.getAdService() == null) {
            throw new LoadException("AppLovinAdService must not be null.");
        }

        // An empty zone id requests a generic INTERSTITIAL-sized ad. Otherwise the ad is loaded
        // for that zone.
        if (HashUtil.isEmpty(this.config.zoneId)) {
            this.mediationAdapter.sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, this.loadListener);
        } else {
            this.mediationAdapter.sdk.getAdService().loadNextAdForZoneId(this.config.zoneId, this.loadListener);
        }
    }

    @Override
    public final void show() {
        // pickup mute setting from the network settings
        InterstitialSettings settings = this.mediationAdapter.getSettings();
        this.mediationAdapter.sdk.getSettings().setMuted(settings.muted);

        // configure the interstitial
        this.dialog = AppLovinInterstitialAd.create(this.mediationAdapter.sdk, this.activity);
        this.dialog.setAdDisplayListener(this.displayListener);
        this.dialog.setAdClickListener(this.clickListener);

        // display; a shown ad is used up
        this.dialog.showAndRender(this.ad);
        this.ad = null;
    }

    @Override
    public final boolean isLoaded() {
        return this.ad != null;
    }

    @Override
    public final void destroy() {
        // Dismisses any open dialog and drops the ad, so isLoaded stays false until the next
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
        // Uses the activity from setActivity, so that must be called before this check.
        ManifestEditor editor = new ManifestEditor(this.getNetwork().getName(), this.activity);
        editor.addPermission(Manifest.permission.INTERNET);
        editor.addPermission(Manifest.permission.ACCESS_NETWORK_STATE);

        HashMap<String, String> defaultConfigChange = new HashMap<>();
        defaultConfigChange.put("android:configChanges", "orientation|screenSize");

        // The inner calls register AppLovinInterstitialActivity with orientation|screenSize and
        // AppLovinConfirmationActivity with keyboardHidden|orientation|screenSize. Their result is
        // passed when requiring AppLovinWebViewActivity.
        editor.addActivity("com.applovin.sdk.AppLovinWebViewActivity",
                ConfigHelper.addActivityAttribute(editor, "com.applovin.adview.AppLovinConfirmationActivity",
                        ConfigHelper.addActivityAttribute(editor, "com.applovin.adview.AppLovinInterstitialActivity", defaultConfigChange, "android:configChanges",
                                "orientation|screenSize"), "android:configChanges", "keyboardHidden|orientation|screenSize"));

        // Runs only after every permission and activity above is registered.
        editor.check();
    }

    @Override
    public final void parseConfig(JSONObject adData)
            throws ConfigParseException {
        // A null config is reported as missing instead of being parsed.
        if (adData == null) {
            throw new MissingConfigException(this.mediationAdapter.getName());
        }
        this.config = new ZoneConfig(adData);
    }


    /* -- AbstractAdapter -- */

    @Override
    public final void setOptions(AdEventListener listener) {
    }

    @Override
    public final void setListener(AdLoadListener listener) {
        this.errorReporter.listener = listener;
    }

    @Override
    public final void setShowListener(AdShowListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean supports(TrackedEvent event) {
        // we do not support any ad event
        return false;
    }

}
