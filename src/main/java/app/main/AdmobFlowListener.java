/*
 * Handles AdMob interstitial events for the releases flow: impressions and clicks are tracked, and
 * closing reloads the backup interstitial before showing the last step. No click flag is kept
 * here, and onAdClosed has no branch, so every close goes to the same step.
 */
package app.main;

import app.common.util.helper.ConfigHelper;
import app.tracking.ads.events.Analytics;

public class AdmobFlowListener extends com.google.android.gms.ads.AdListener {
    public final ReleasesFragment owner;

    public AdmobFlowListener(ReleasesFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onAdClosed() {

        // On close, the backup interstitial loads a newly built ad request, and then the
        // last step is shown.
        com.google.android.gms.ads.InterstitialAd adInterstitial = ReleasesFragment.getAdmobInterstitialBackup(owner);
        com.google.android.gms.ads.AdRequest request = Analytics.buildRequest(owner.getMainActivity());
        // A fresh request is loaded into the backup on each close, so it holds a new ad for its
        // next use.
        adInterstitial.loadAd(request);
        ReleasesFragment.showLastStepWithoutCancel(owner);
    }

    @Override
    public void onAdOpened() {

        Analytics.track(owner.getMainActivity(), "IMPRESSION", "admob");
    }

    @Override
    public void onAdLeftApplication() {

        // Marks the click on the activity, then counts it under the "admob" network and logs it as
        // a releases-flow click.
        owner.getMainActivity().setAdmobClicked();
        Analytics.track(owner.getMainActivity(), "CLICK", "admob");
        ConfigHelper.logEvent(owner, "CTLWR_INTER_CLICKED", null);
    }
}
