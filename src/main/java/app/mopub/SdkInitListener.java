/*
 * Once the MoPub SDK reports that startup has finished, marks the manager's shared InitState as
 * initialized, applies the stored consent status, and then asks InitState to load the ads that are
 * pending. Any failure is logged and reported rather than thrown into the SDK callback.
 */
package app.mopub;

import com.mopub.common.SdkInitializationListener;

import app.ads.sdk.startup.ErrorReporter;
import app.ads.util.InitState;
import app.ads.sdk.startup.Logger;

/**
 * Class that handles SdkInitListener calls
 */

public class SdkInitListener implements SdkInitializationListener {

    /**
     * The MoPubManager
     */
    public final MoPubManager manager;

    /**
     * Create SdkInitListener object
     *
     * @param manager The MoPubManager
     */
    public SdkInitListener(MoPubManager manager) {

        this.manager = manager;

    }

    /**
     * Notify the initialization is finished
     */
    @Override
    public void onInitializationFinished() {

        try {
            InitState initState = this.manager.initState;
            // Runs only on the first callback, so consent and pending loads are not repeated.
            if (!initState.initialized) {
                initState.initialized = true;
                // Consent is applied before the pending loads start.
                this.manager.consentHandler.applyConsent(null, this.manager.consentHandler.consentStatus);
                if (initState.initialized) {
                    initState.loadPendingAds();
                }
            }
        } catch (Throwable tr) {
            Logger.log(Logger.LogLevel.ERROR, "MoPubLoadHelper.initListener.onInitializationFinished", new Object[]{tr});
            ErrorReporter.report("MoPubLoadHelper.initListener.onInitializationFinished", null, tr);
        }

    }

}
