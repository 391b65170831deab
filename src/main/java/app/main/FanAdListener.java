package app.main;

import app.common.util.helper.ConfigHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * FAN listener for ReleasesFragment. A click marks the ad clicked and is reported twice. Dismissal
 * moves the flow on to the last step.
 */
public class FanAdListener implements InterstitialAdListener {

    public final ReleasesFragment owner;

    public FanAdListener(ReleasesFragment owner) {
        this.owner = owner;
    }

    /**
     * Load, error and impression-log events are ignored; the flow only continues on dismissal.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        ReleasesFragment.setAdClicked(owner, true);
        app.tracking.ads.events.Analytics.track(owner.getMainActivity(), "CLICK", "fan");
        ConfigHelper.logEvent(owner, "CTLWR_INTER_CLICKED", null);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ReleasesFragment.showLastStepWithoutCancel(owner);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        app.tracking.ads.events.Analytics.track(owner.getMainActivity(), "IMPRESSION", "fan");
    }

}
