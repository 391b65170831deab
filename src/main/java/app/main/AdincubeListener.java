/*
 * Receives interstitial callbacks for VideoDetailFragment and decides where the flow goes when the
 * ad is dismissed. Impressions and clicks are only tracked, and the load and error callbacks do
 * nothing. The dismissal branch reads flags kept in the fragment and then clears them, so the
 * click flag set here decides what the next dismissal does.
 */
package app.main;

import app.tracking.ads.events.Analytics;
import app.common.util.helper.ConfigHelper;
import app.interstitial.callback.AdincubeCallback;

public class AdincubeListener implements AdincubeCallback {
    /**
     * Package-private so the wait tasks can reach the fragment through their listener field.
     */
    final VideoDetailFragment fragment;

    public AdincubeListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAdDismissed() {
        // An ad was on screen. Either wait on a background thread for the next interstitial and
        // then show the last step, or end the process right away.
        if (VideoDetailFragment.isAdShown(fragment)) {
            if (VideoDetailFragment.isAdAvailable(fragment) && VideoDetailFragment.isIncEnabled(fragment) && !VideoDetailFragment.isAdClicked(fragment)) {
                // The wait loop sleeps, so it runs off the UI thread; the spinner and the
                // follow-up dialog are posted back to it.
                new Thread(new WaitForAdTask(this)).start();
            } else {
                VideoDetailFragment.accessShowProcessFinishedDialog(fragment);
            }
            // Both flags are cleared after either branch, so the next dismissal starts from a
            // clean state.
            VideoDetailFragment.setAdShown(fragment, false);
            VideoDetailFragment.setAdClicked(fragment, false);
        } else {
            // No ad was on screen, so a background task waits and then continues with the selected
            // mode.
            new Thread(new WaitForAdThenStartTask(this)).start();
        }
    }

    @Override
    public void onAdImpression() {
        Analytics.track(fragment.getMainActivity(), "IMPRESSION", "adincube");
    }

    @Override
    public void onAdClicked() {
        VideoDetailFragment.setAdClicked(fragment, true);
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
