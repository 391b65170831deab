package app.mopub;

import android.app.Activity;

import com.adincube.sdk.mopub.MoPubMediationAdapter;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.ManifestException;
import app.errors.adapter.MissingConfigException;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.integration.manifest.ManifestEditor;
import app.common.util.helper.ConfigHelper;

/**
 * The MoPub implementation for handling Interstitial ads
 */

public class MoPubInterstitialAdapter implements AbstractInterstitialAdapter {

    /**
     * The parent mediation adapter
     */
    public MoPubMediationAdapter mediationAdapter = null;

    /**
     * The activity associated with this InterstitialAdapter
     */
    public Activity             activity = null;

    /**
     * The interstitial ad parameters
     */
    public MoPubAdParams        adParams = null;

    /**
     * The interstitial ad
     */
    public MoPubInterstitial    interstitial = null;

    /**
     * Boolean that keeps track if an ad is loaded
     */
    public boolean              loaded = false;

    /**
     * The error mapping for this instance
     */
    public ErrorConverter       errorMapper = new ErrorConverter(this);

    /**
     * The ad event listener
     */
    public AdShowListener eventListener = null;

    /**
     * The interstitial ad listener
     */
    public MoPubInterstitial.InterstitialAdListener    interstitialListener = new InterstitialListener(this);

    /**
     * Constructor of InterstitialAdapter
     *
     * @param mediationAdapter The mediation adapter for this adapter
     */
    public MoPubInterstitialAdapter(
        MoPubMediationAdapter mediationAdapter
    ) {

        this.mediationAdapter = mediationAdapter;

    }

    // ----- AbstractAdapter implementation ----- //

    /**
     * Method used to set the application Activity of this Adapter
     *
     * @param activityInstance The Activity associated with this adapter
     */
    @Override
    public void setActivity(Activity activityInstance) {

        // Must be set before checkIntegration and load, because both use this
        // activity.
        this.activity = activityInstance;

    }

    /**
     * Method called when the adapter needs to edit the Manifest
     *
     * @throws ManifestException Exception thrown when we fail to edit the Manifest
     */
    @Override
    public void checkIntegration() throws ManifestException {

        // The editor is tagged with the network name that the mediation adapter reports.
        ManifestEditor manifestEditor = new ManifestEditor(
            this.getNetwork().getName(),
            this.activity
        );

        // Network access is needed to request ads from MoPub.
        manifestEditor.addPermission("android.permission.INTERNET");

        Map<String, String> consentActivityAttributes;
        Map<String, String> activityAttributes;

        // ConsentDialogActivity is added directly, with only the configChanges attribute.
        consentActivityAttributes = new HashMap<>();
        consentActivityAttributes.put("android:configChanges", "keyboardHidden|orientation|screenSize");
        manifestEditor.addActivity("com.mopub.common.privacy.ConsentDialogActivity", consentActivityAttributes);

        // Each addActivityAttribute call receives the map returned by the previous call. Whatever
        // the last call returns becomes the attributes of MraidVideoPlayerActivity.
        activityAttributes = new HashMap<>();
        activityAttributes.put("android:configChanges", "keyboardHidden|orientation|screenSize");
        activityAttributes = ConfigHelper.addActivityAttribute(
                manifestEditor,
                "com.mopub.mobileads.MoPubActivity", activityAttributes,
                "android:configChanges", "keyboardHidden|orientation|screenSize");
        activityAttributes = ConfigHelper.addActivityAttribute(
                manifestEditor,
                "com.mopub.mobileads.MraidActivity", activityAttributes,
                "android:configChanges", "keyboardHidden|orientation|screenSize");
        activityAttributes = ConfigHelper.addActivityAttribute(
                manifestEditor,
                "com.mopub.common.MoPubBrowser", activityAttributes,
                "android:configChanges", "keyboardHidden|orientation|screenSize");
        // This activity gets the accumulated map rather than a fresh one.
        manifestEditor.addActivity("com.mopub.mobileads.MraidVideoPlayerActivity", activityAttributes);

        // Called last, after every permission and activity entry has been added.
        manifestEditor.check();
    }

    /**
     * Method used to specify the parameters needed by the ad network
     *
     * @param jsonObject The parameters used by the network
     *
     * @throws ConfigParseException If there was an error while parsing the config
     */
    @Override
    public void parseConfig(JSONObject jsonObject) throws ConfigParseException {

        // A null config fails early, with the network name, before adParams is touched.
        if (jsonObject == null) {

            throw new MissingConfigException(this.mediationAdapter.getName());

        }

        // If MoPubAdParams throws, adParams keeps its previous value.
        this.adParams = new MoPubAdParams(jsonObject);

    }

    /**
     * Method used to retrieve the parameters used by the adapter
     *
     * @return The ad parameters used by the adapter
     */
    @Override
    public Ad getConfig() {

        return this.adParams;

    }

    // ----- AbstractInterstitialAdapter implementation ----- //

    /**
     * Method used to tell the adapter an ad request will be executed
     *
     * @param eventListener The ad request event listener
     */
    @Override
    public void setOptions(AdEventListener eventListener) {

        // Method not used.

    }

    /**
     * Method called when the Interstitial should be loaded
     */
    @Override
    public void load() {

        // Requires parseConfig and setActivity to have run first. The interstitial is not loaded
        // here; the manager registers it with an InterstitialLoadAction, which calls load() later.
        this.interstitial = this.mediationAdapter.manager.createInterstitial(
            this.activity, this.adParams.adUnitId, this.interstitialListener
        );

    }

    /**
     * Method called when we should show the ad to the user
     */
    @Override
    public void show() {

        // Requires load to have run. interstitial is null before that call and after
        // destroy.
        this.interstitial.show();

    }

    /**
     * Method used to determine if an ad is ready to be shown to the user
     *
     * @return A boolean that indicates whether an ad is ready
     */
    @Override
    public boolean isLoaded() {

        // Readiness comes from the MoPub object itself, not from the loaded flag, which only
        // decides how failures are reported.
        return (this.interstitial != null && this.interstitial.isReady());

    }

    /**
     * Method called to destroy the Interstitial ad
     */
    @Override
    public void destroy() {

        // A second call skips destroy() because interstitial has already been set to null.
        if (this.interstitial != null) {

            this.interstitial.destroy();

        }

        this.interstitial = null;
        // Uses the same ad unit ID that load registered with the manager.
        this.mediationAdapter.manager.destroyAd(this.adParams.adUnitId);

    }

    // ----- AbstractAdapter implementation ----- //

    /**
     * Method used to return the ad network for this adapter
     *
     * @return The ad network
     */
    @Override
    public AdNetwork getNetwork() {

        return this.mediationAdapter;

    }

    /**
     * Method called to determine if the adapter supports a feature
     *
     * @param event The event that should be checked
     *
     * @return If the event is supported
     */
    @Override
    public boolean supports(TrackedEvent event) {

        // No options supported.

        return false;

    }

    // ----- InterstitialAdapter implementation ----- //

    /**
     * Method used to set the event listener of the adapters ad events
     *
     * @param loadListener The ad load listener
     */
    @Override
    public void setListener(AdLoadListener loadListener) {

        // Stored on errorMapper, which is where InterstitialListener reads it.
        this.errorMapper.loadListener = loadListener;


    }

    /**
     * Method used to set the event listener of the Adapter
     *
     * @param eventListener The event listener
     */
    @Override
    public void setShowListener(AdShowListener eventListener) {

        this.eventListener = eventListener;

    }

}
