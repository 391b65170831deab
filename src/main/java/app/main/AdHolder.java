/*
 * Connects the interstitial's callbacks to ReleasesFragment's flow through the fragment's static
 * accessors. Impressions and clicks are tracked, and a click is remembered in the fragment. On
 * dismissal, the holder either waits on a new thread for another ad or finishes. Load and error
 * callbacks are ignored.
 */
package app.main;

import app.common.util.helper.ConfigHelper;
import app.interstitial.callback.AdincubeCallback;
import app.tracking.ads.events.Analytics;

/** The SDK interstitial's callbacks for the releases screen. */
public class AdHolder implements AdincubeCallback {

    final ReleasesFragment fragment;

    public AdHolder(ReleasesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdDismissed() {
        // After a shown ad: wait for the next one and take the last step, or finish. Otherwise
        // wait for an ad and show the last step once.
        if (ReleasesFragment.isAdShown(fragment)) {
            if (ReleasesFragment.isAdAvailable(fragment) && ReleasesFragment.isIncentiveEnabled(fragment) && !ReleasesFragment.isAdClicked(fragment)) {
                // The polling runs on its own thread so the UI thread is not blocked; it ends by
                // opening the last step with a cancel button.
                new Thread(new AdWaitWithCancelRunnable(this)).start();
            } else {
                ReleasesFragment.proceedToFinish(fragment);
            }
            // Both flags are cleared after either branch, so the next ad starts with no show or
            // click recorded.
            ReleasesFragment.setAdShown(fragment, false);
            ReleasesFragment.setAdClicked(fragment, false);
        } else {
            // When no shown ad was recorded, the wait ends by showing the last step without a
            // cancel button.
            new Thread(new AdWaitWithoutCancelRunnable(this)).start();
        }
    }

    @Override
    public void onAdImpression() {
        Analytics.track(fragment.getMainActivity(), "IMPRESSION", "adincube");
    }

    @Override
    public void onAdClicked() {
        // Recorded here, so the following onAdDismissed sees the click and finishes instead of
        // waiting.
        ReleasesFragment.setAdClicked(fragment, true);
        Analytics.track(fragment.getMainActivity(), "CLICK", "adincube");
        ConfigHelper.logEvent(fragment, "FLW_INTER_CLICKED", null);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onError(String error) {
    }
}
