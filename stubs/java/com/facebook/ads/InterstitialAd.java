/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd (not served as a jar). A plain
 * stand-in: a load with a placement id answers loaded on the main looper, one without fails with
 * 1002; show() opens a blank full-screen dialog: a click on it reports the ad clicked, its
 * dismissal the ad dismissed.
 */
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import standin.BlankAdDialog;

public class InterstitialAd implements Ad {

    private final Context context;
    private final String placementId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;
    private Dialog dialog;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                loaded = placementId != null && !placementId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, new AdError(1002, "No placement id"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        dialog = BlankAdDialog.show(context, () -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
