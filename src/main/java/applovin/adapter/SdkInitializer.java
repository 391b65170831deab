/*
 * Creates the AppLovin SDK instance from the adapter's settings key and stores it in the adapter's
 * sdk field, which the banner and interstitial adapters read for their requests. Automatic
 * preloading is turned off, so ads are fetched only when an adapter calls load. The sdk field
 * stays unset until run has finished.
 */
package applovin.adapter;

import android.content.Context;

import com.adincube.sdk.applovin.AppLovinMediationAdapter;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

public final class SdkInitializer implements Runnable {
    public final AppLovinMediationAdapter adapter;
    public final Context context;

    public SdkInitializer(AppLovinMediationAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void run() {
        String sdkKey = this.adapter.settings.sdkKey;
        AppLovinSdkSettings sdkSettings = new AppLovinSdkSettings(null);

        // NONE for both auto-preloading types disables the preloading of ads
        sdkSettings.setAutoPreloadTypes("NONE");
        sdkSettings.setAutoPreloadSizes("NONE");

        this.adapter.sdk = AppLovinSdk.getInstance(sdkKey, sdkSettings, this.context);
    }

}
