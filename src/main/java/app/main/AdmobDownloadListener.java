/*
 * Handles AdMob interstitial events in the video download flow. An open counts an impression, and
 * leaving the app marks a click, counts it and logs it. Closing the ad chooses the next dialog.
 * The click flag set in onAdLeftApplication is read in onAdClosed, so a clicked ad goes to the
 * finished dialog instead of the last-step dialog.
 */
package app.main;

import app.common.util.helper.ConfigHelper;
import app.tracking.ads.events.Analytics;

public class AdmobDownloadListener extends com.google.android.gms.ads.AdListener {
    public final VideoDetailFragment owner;

    public AdmobDownloadListener(VideoDetailFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onAdClosed() {

        // The last step is offered only when an ad is available, the incentive is on and the ad
        // was not clicked; any other case shows the finished dialog.
        if (VideoDetailFragment.isAdAvailable(owner) && VideoDetailFragment.isIncEnabled(owner) && !VideoDetailFragment.isAdClicked(owner)) {
            VideoDetailFragment.accessShowLastStepDialog(owner, true);
        } else {
            VideoDetailFragment.accessShowProcessFinishedDialog(owner);
        }

        // Cleared after both branches so the next ad starts unclicked.
        VideoDetailFragment.setAdClicked(owner, false);
    }

    @Override
    public void onAdOpened() {

        Analytics.track(owner.getMainActivity(), "IMPRESSION", "admob");
    }

    @Override
    public void onAdLeftApplication() {

        VideoDetailFragment.setAdClicked(owner, true);
        owner.getMainActivity().setAdmobClicked();
        Analytics.track(owner.getMainActivity(), "CLICK", "admob");
        ConfigHelper.logEvent(owner, "FLW_INTER_CLICKED", null);
    }
}
