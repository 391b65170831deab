/*
 * Handles com.facebook.ads interstitial callbacks for VideoDetailFragment. Display and click are
 * tracked under "fan". On dismissal it shows the last-step dialog or the process-finished dialog,
 * depending on flags in the fragment. It then clears the click flag so a later interstitial starts
 * unclicked.
 */
package app.main;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.tracking.ads.events.Analytics;
import app.common.util.helper.ConfigHelper;

public class FanInterstitialListener implements InterstitialAdListener {
    private final VideoDetailFragment fragment;

    public FanInterstitialListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click sets the ad-clicked flag, which makes dismissal go to
        // showProcessFinishedDialog instead of the last step.
        VideoDetailFragment.setAdClicked(fragment, true);
        Analytics.track(fragment.getMainActivity(), "CLICK", "fan");
        ConfigHelper.logEvent(fragment, "FLW_INTER_CLICKED", null);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // The impression is counted on display; onLoggingImpression stays empty.
        Analytics.track(fragment.getMainActivity(), "IMPRESSION", "fan");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // All three must hold for the last step: an ad is available, the incentive is enabled and
        // the ad was not clicked. Unlike AdincubeListener, this path does not wait for the next
        // interstitial.
        if (VideoDetailFragment.isAdAvailable(fragment) && VideoDetailFragment.isIncEnabled(fragment) && !VideoDetailFragment.isAdClicked(fragment)) {
            VideoDetailFragment.accessShowLastStepDialog(fragment, true);
        } else {
            VideoDetailFragment.accessShowProcessFinishedDialog(fragment);
        }
        // Cleared in both branches so the flag does not carry over to the next interstitial.
        VideoDetailFragment.setAdClicked(fragment, false);
    }
}
