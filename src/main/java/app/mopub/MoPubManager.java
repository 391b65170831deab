package app.mopub;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.mopub.common.DefaultAdapterClasses;
import com.mopub.common.ExternalViewabilitySessionManager;
import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import app.ads.util.InitState;

import java.util.HashMap;
import java.util.Set;

/**
 * Class that manages MoPub configuration and initialization
 */

public class MoPubManager {

    /**
     * The MoPubNetworkConfig object with configuration settings
     */
    public MoPubNetworkConfig config = null;

    /**
     * The network settings
     */
    public MoPubSettings settings = null;

    /**
     * Boolean that keeps track if init state
     */
    public boolean initialized = false;

    /**
     * The init state
     */
    public InitState initState = new InitState();

    /**
     * The SdkInitializationListener for this instance
     */
    public final SdkInitializationListener initListener = new SdkInitListener(this);

    /**
     * The user's consent, applied once the SDK has started
     */
    public final MoPubConsentHandler consentHandler = new MoPubConsentHandler();

    /**
     * Create MoPubManager object
     *
     * @param networkConfig The network config
     * @param settings The settings
     */
    public MoPubManager(MoPubNetworkConfig networkConfig, MoPubSettings settings) {

        // Both must be non-null before the first create call, because initialize reads config and
        // the create methods read settings.
        this.config = networkConfig;
        this.settings = settings;

    }

    /**
     * Create a banner
     *
     * @param context The application context
     * @param adUnitId The ad unit ID
     * @param layoutParams The layout params
     * @param adListener The banner ad listener
     *
     * @return The MoPubView
     */
    public synchronized MoPubView createBanner(Context context, String adUnitId,
                                        ViewGroup.LayoutParams layoutParams,
                                        final MoPubView.BannerAdListener adListener) {

        // Only the first create call starts SDK initialization, using its ad unit ID. Later calls
        // return immediately.
        this.initialize(context, adUnitId);

        MoPubView result = new MoPubView(context, null);

        result.setAdUnitId(adUnitId);
        // Autorefresh is off, so each load is started through BannerLoadAction.
        result.setAutorefreshEnabled(false);
        result.setBannerAdListener(adListener);
        result.setLayoutParams(layoutParams);
        // Keywords are set to empty. Only the user-data keywords come from settings.
        result.setKeywords("");
        result.setUserDataKeywords(this.settings.getUserDataKeywords());

        // Not loaded here. The view is registered under its ad unit ID together with a
        // BannerLoadAction, which calls loadAd() later.
        this.initState.register(adUnitId, result, new BannerLoadAction(this));

        return result;

    }

    /**
     * Create an interstitial
     *
     * @param context The application context
     * @param adUnitId The ad unit ID
     * @param adListener The InterstitialAdListener
     *
     * @return The MoPubInterstitial
     */
    public synchronized MoPubInterstitial createInterstitial(Activity context, String adUnitId,
                                                      MoPubInterstitial.InterstitialAdListener adListener) {

        this.initialize(context, adUnitId);

        MoPubInterstitial result = new MoPubInterstitial(context, adUnitId);

        result.setInterstitialAdListener(adListener);
        result.setKeywords("");
        result.setUserDataKeywords(this.settings.getUserDataKeywords());

        // Not loaded here. The interstitial is registered together with an InterstitialLoadAction,
        // which calls load() later.
        this.initState.register(adUnitId, result, new InterstitialLoadAction(this));

        return result;

    }

    /**
     * Destroy an ad
     *
     * @param adUnitId The ad unit ID
     */
    public synchronized void destroyAd(String adUnitId) {

        // Synchronized like the create methods, so registering and unregistering never interleave
        // on this manager.
        initState.unregister(adUnitId);

    }

    /**
     * Initialize the MoPub SDK
     *
     * @param context The application context
     * @param adUnitId The ad unit ID
     */
    public synchronized void initialize(Context context, String adUnitId) {

        // The flag is set before initializeSdk is called, so it means initialization has started,
        // not finished. SdkInitListener marks completion on initState.
        if (!this.initialized) {

            // Now we are initializing
            this.initialized = true;

            if (this.config.viewabilityTrackingDisabled) {
                MoPub.disableViewability(ExternalViewabilitySessionManager.ViewabilityVendor.ALL);
            }

            // Construct the SdkConfiguration

            final MoPubLog.LogLevel loggerLevel = MoPubLog.LogLevel.NONE; // NONE to disable the logger
            // MoPub's default adapter class names are passed, with empty mediation settings and
            // configs.
            Set<String> setAdapterConfigurations = DefaultAdapterClasses.getClassNamesSet();
            MediationSettings[] mediationSettings = new MediationSettings[]{};

            HashMap mediationConfigs = new HashMap();
            HashMap networkConfigs = new HashMap();
            // Only the first caller's ad unit ID goes into this SdkConfiguration.
            SdkConfiguration sdkConfiguration = new SdkConfiguration(

                // Initial ad unit ID for the SDK
                adUnitId,

                setAdapterConfigurations,

                mediationSettings,

                // Logger level for the MoPub SDK
                loggerLevel,

                mediationConfigs,
                networkConfigs,

                false,

                null);


            // Initialize the SDK

            MoPub.initializeSdk(context, sdkConfiguration, initListener);

        }

    }

}
