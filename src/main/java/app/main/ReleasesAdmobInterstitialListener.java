/*
 * Connects the AdMob interstitial's events to ReleasesFragment's last-step flow, in the same way
 * AdHolder does for the other interstitial. Opening counts as an impression, leaving the app
 * counts as a click, and closing either reopens the last step or finishes.
 */
package app.main;

import app.common.util.helper.ConfigHelper;
import app.tracking.ads.events.Analytics;

public class ReleasesAdmobInterstitialListener extends com.google.android.gms.ads.AdListener {
    public final ReleasesFragment owner;

    public ReleasesAdmobInterstitialListener(ReleasesFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onAdClosed() {

        // With an ad and incentive enabled, a close without click-through (adClicked false) reopens
        // the last step; otherwise the flow finishes.
        if (ReleasesFragment.isAdAvailable(owner) && ReleasesFragment.isIncentiveEnabled(owner) && !ReleasesFragment.isAdClicked(owner)) {
            ReleasesFragment.openLastStep(owner, true);
        } else {
            ReleasesFragment.proceedToFinish(owner);
        }

        // Cleared after every close so the next ad starts with no click recorded.
        ReleasesFragment.setAdClicked(owner, false);
    }

    @Override
    public void onAdOpened() {

        Analytics.track(owner.getMainActivity(), "IMPRESSION", "admob");
    }

    @Override
    public void onAdLeftApplication() {

        // Leaving the app is taken as the click. It is recorded in both the fragment and the
        // activity before tracking, and onAdClosed reads the fragment's flag.
        ReleasesFragment.setAdClicked(owner, true);
        owner.getMainActivity().setAdmobClicked();
        Analytics.track(owner.getMainActivity(), "CLICK", "admob");
        ConfigHelper.logEvent(owner, "FLW_INTER_CLICKED", null);
    }
}
