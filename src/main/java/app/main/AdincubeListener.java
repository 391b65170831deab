package app.main;

import app.ads.tracking.events.Analytics;
import app.common.util.config.ConfigHelper;
import app.interstitial.callback.AdincubeCallback;

/**
 * Adincube callbacks. The wait tasks read the fragment field directly.
 */
public class AdincubeListener implements AdincubeCallback {
    final VideoDetailFragment fragment;

    public AdincubeListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAdDismissed() {
        // Shown path: either wait and then take the last step, or finish. Any other path always
        // waits and then starts the selected item.
        if (fragment.isAdShown()) {
            if (fragment.isAdAvailable() && fragment.isIncEnabled() && !fragment.isDownloadComplete()) {
                // The wait sleeps in a loop, so it runs on a new thread and posts its UI work
                // back.
                new Thread(new WaitForAdTask(this)).start();
            } else {
                fragment.triggerProcessFinished();
            }
            // Flags are reset only on the shown path; the other path leaves them unchanged.
            fragment.setAdShown(false);
            fragment.setDownloadComplete(false);
        } else {
            new Thread(new WaitForAdAltTask(this)).start();
        }
    }

    @Override
    public void onAdImpression() {
        Analytics.logEvent(fragment.getMainActivity(), "IMPRESSION", "adincube");
    }

    @Override
    public void onAdClicked() {
        fragment.setDownloadComplete(true);
        Analytics.logEvent(fragment.getMainActivity(), "CLICK", "adincube");
        ConfigHelper.logEvent(fragment, "FLW_INTER_CLICKED", null);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onError(String error) {

    }
}
