/*
 * Stand-in for the Amazon Mobile Ads SDK's interstitial (not served as a jar). A load answers on
 * the main looper (see AdRegistration); showAd() opens the loaded ad, a blank full-screen dialog,
 * once; its dismissal reports the ad dismissed.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class InterstitialAd implements Ad {

    private final Activity activity;
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdTargetingOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = AdRegistration.requestError();
            if (listener == null) {
                return;
            }
            ready = error == null;
            if (ready) {
                listener.onAdLoaded(this, new AdProperties());
            } else {
                listener.onAdFailedToLoad(this, error);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        if (!ready) {
            return false;
        }
        ready = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(new View(activity));
        dialog.setOnDismissListener(shown -> {
            if (listener != null) {
                listener.onAdDismissed(this);
            }
        });
        dialog.show();
        return true;
    }
}
