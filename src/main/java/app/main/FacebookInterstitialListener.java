/*
 * Handles Facebook Audience Network interstitial events for the releases flow. A display counts an
 * impression. A click sets the fragment's clicked flag, counts the click and logs it. The dismiss
 * reads that flag to choose between the last step and finishing, then clears it. Errors, loads and
 * logging impressions are ignored.
 */
package app.main;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.common.util.helper.ConfigHelper;
import app.tracking.ads.events.Analytics;

public class FacebookInterstitialListener implements InterstitialAdListener {
    public final ReleasesFragment owner;

    public FacebookInterstitialListener(ReleasesFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

        // Uses the same flag as ReleasesAdmobInterstitialListener, so a click sends the close straight to
        // finish.
        ReleasesFragment.setAdClicked(owner, true);
        Analytics.track(owner.getMainActivity(), "CLICK", "fan");
        ConfigHelper.logEvent(owner, "FLW_INTER_CLICKED", null);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

        Analytics.track(owner.getMainActivity(), "IMPRESSION", "fan");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        // Mirrors ReleasesAdmobInterstitialListener.onAdClosed so both ad networks end the flow the same
        // way.
        if (ReleasesFragment.isAdAvailable(owner) && ReleasesFragment.isIncentiveEnabled(owner) && !ReleasesFragment.isAdClicked(owner)) {
            ReleasesFragment.openLastStep(owner, true);
        } else {
            ReleasesFragment.proceedToFinish(owner);
        }

        // Cleared after both branches so a click on one ad does not carry over to the next.
        ReleasesFragment.setAdClicked(owner, false);
    }
}
