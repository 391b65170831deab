/*
 * Handles the Google Mobile Ads interstitial callbacks for VideoDetailFragment. Closing the ad
 * reloads the fragment's primary interstitial and continues with the selected mode. Leaving the
 * app through the ad counts as a click, and opening it counts as an impression.
 */
package app.main;

import app.tracking.ads.events.Analytics;
import app.common.util.helper.ConfigHelper;

public class AdmobInterstitialListener extends com.google.android.gms.ads.AdListener {

    private final VideoDetailFragment fragment;

    public AdmobInterstitialListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        com.google.android.gms.ads.InterstitialAd admobPrimary = VideoDetailFragment.getAdmobAdPrimary(fragment);

        // Reload the interstitial for the next time
        com.google.android.gms.ads.AdRequest request = Analytics.buildRequest(fragment.getMainActivity());
        // A fresh request is started before the flow continues, so the same InterstitialAd object
        // can be shown again later.
        admobPrimary.loadAd(request);

        VideoDetailFragment.accessStartSelectedMode(fragment);
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the application is the only click signal used here: it marks the activity,
        // tracks the click and logs the event.
        fragment.getMainActivity().setAdmobClicked();
        Analytics.track(fragment.getMainActivity(), "CLICK", "admob");
        ConfigHelper.logEvent(fragment, "CTLWR_INTER_CLICKED", null);
    }

    @Override
    public void onAdOpened() {
        Analytics.track(fragment.getMainActivity(), "IMPRESSION", "admob");
    }

}
