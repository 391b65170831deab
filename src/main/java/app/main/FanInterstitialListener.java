package app.main;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.ads.tracking.events.Analytics;
import app.common.util.config.ConfigHelper;

/**
 * Audience Network interstitial for the download step. Load, error and logging-impression
 * callbacks do nothing.
 */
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
        // A click sets the download-complete flag, which makes dismissal go to
        // triggerProcessFinished instead of the last step.
        fragment.setDownloadComplete(true);
        Analytics.logEvent(fragment.getMainActivity(), "CLICK", "fan");
        ConfigHelper.logEvent(fragment, "FLW_INTER_CLICKED", null);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Analytics.logEvent(fragment.getMainActivity(), "IMPRESSION", "fan");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The last step runs only when an ad is available, inc is enabled, and the ad was not
        // clicked during this showing.
        if (fragment.isAdAvailable() && fragment.isIncEnabled() && !fragment.isDownloadComplete()) {
            fragment.triggerLastStep(true);
        } else {
            fragment.triggerProcessFinished();
        }
        // Reset so the next showing starts unclicked.
        fragment.setDownloadComplete(false);
    }
}
