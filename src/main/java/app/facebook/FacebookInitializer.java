/*
 * Runnable that starts the Facebook SDK, skipping initialize when the current process is the SDK's
 * own ads process. It then applies the mediation service name and the child-directed and video
 * autoplay flags from the adapter's options.
 */
package app.facebook;

import com.adincube.sdk.facebook.FacebookMediationAdapter;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.settings.AdInternalSettings;

/**
 * Initializes the Facebook SDK and applies the mediation settings.
 */
public final class FacebookInitializer implements Runnable {

    public final FacebookMediationAdapter adapter;

    public FacebookInitializer(FacebookMediationAdapter adapter) {
        this.adapter = adapter;
    }

    public final void run() {
        if (!AudienceNetworkAds.isInAdsProcess(this.adapter.context)) {
            AudienceNetworkAds.initialize(this.adapter.context);
        }
        // These settings are applied on every run, including when initialize was skipped.
        AdInternalSettings.setMediationService("AdinCube");
        AdSettings.setIsChildDirected(this.adapter.options.childDirected);
        AdInternalSettings.setVideoAutoplay(this.adapter.options.videoAutoplay);
    }

}
