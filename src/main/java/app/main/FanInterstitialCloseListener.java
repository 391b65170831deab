/*
 * Handles com.facebook.ads interstitial callbacks for VideoDetailFragment. Only display, click and
 * dismissal do anything. Display and click are tracked under "fan", and dismissal hands control
 * back to the fragment's selected mode.
 */
package app.main;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.tracking.ads.events.Analytics;
import app.common.util.helper.ConfigHelper;

/**
 * Like FanInterstitialListener, but it logs a different click event. Dismissal always continues
 * with startSelectedMode.
 */
public class FanInterstitialCloseListener implements InterstitialAdListener {
    private final VideoDetailFragment fragment;

    public FanInterstitialCloseListener(VideoDetailFragment fragment) {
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
        // Sets the click flag the fragment shares with the other interstitial listeners; this
        // listener does not read it on dismissal.
        VideoDetailFragment.setAdClicked(fragment, true);
        Analytics.track(fragment.getMainActivity(), "CLICK", "fan");
        ConfigHelper.logEvent(fragment, "CTLWR_INTER_CLICKED", null);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // The impression is tracked on display; onLoggingImpression stays empty.
        Analytics.track(fragment.getMainActivity(), "IMPRESSION", "fan");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Unlike FanInterstitialListener, no flag is checked or reset here.
        VideoDetailFragment.accessStartSelectedMode(fragment);
    }
}
