/*
 * Decides what a click on a release row shows: the final step right away, or an interstitial ad.
 * It first logs CLICK_START. Then admob, FAN and the AdSdk interstitial are tried in that order,
 * and a provider that cannot show an ad leaves its flag true, which passes the turn to the next
 * one. clickHandled is set at the end of each pass that gets past the first check.
 */
package app.videolist;

import android.view.View;

import b.u.AdSdk;

import app.main.ReleasesFragment;

import app.common.util.helper.ConfigHelper;

public class VideoClickHandler implements View.OnClickListener {
    public final VideoAdapter adapter;

    public VideoClickHandler(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ReleasesFragment frag = adapter.fragment;
        ConfigHelper.logEvent(frag, "CLICK_START", null);
        // Once clickHandled is set (end of onClick), every later click skips all ads.
        if (!frag.ctLowerEnabled || frag.clickHandled) {
            frag.showLastStep(false);
            return;
        }
        // Each provider hands over to the next one when it cannot show an ad.
        boolean tryAdmob = ConfigHelper.isAdProvider(frag, "admob");
        if (tryAdmob) {
            // Admob is skipped when the activity reports an earlier admob click, or when the
            // backup interstitial has not loaded.
            if (!frag.getMainActivity().isAdmobClicked() && frag.admobInterstitialBackup.isLoaded()) {
                frag.admobInterstitialBackup.show();
                tryAdmob = false;
            }
        }
        // Example: admob configured but not loaded leaves tryAdmob true, so FAN is tried even if
        // FAN is not the configured provider.
        boolean tryFan = tryAdmob || ConfigHelper.isAdProvider(frag, "fan");
        if (tryFan) {
            if (frag.fanInterstitialBackup.isAdLoaded()) {
                frag.fanInterstitialBackup.show();
                tryFan = false;
            }
        }
        boolean tryEnomy = tryFan || ConfigHelper.isAdProvider(frag, "adincube");
        if (tryEnomy) {
            // This is the only fallback after an ad attempt: with no AdSdk interstitial ready, the
            // final step opens directly.
            if (!AdSdk.isInterstitialReady(frag.getMainActivity())) {
                frag.showLastStep(false);
            } else {
                AdSdk.showInterstitial(frag.getMainActivity());
            }
        }
        frag.clickHandled = true;
    }
}
