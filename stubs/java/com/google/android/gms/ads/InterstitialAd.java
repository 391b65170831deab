/*
 * Stand-in for the AdMob SDK's InterstitialAd (not served as a jar). A plain stand-in: a load
 * with an ad unit id and a request answers loaded, any other fails with code 1 (invalid request),
 * on the main looper; show opens a blank full-screen dialog and reports the ad opened: a click on
 * it reports the ad clicked and the user leaving the app, its dismissal the ad closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.BlankAdDialog;

public class InterstitialAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Can be set again here, while the SDK's InterstitialAd throws IllegalStateException on a
     * second set.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(final AdRequest request) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // A missing ad unit id fails with code 1 here, while the SDK throws
                // IllegalStateException from loadAd instead.
                loaded = request != null && adUnitId != null && !adUnitId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(1);
                }
            }
        });
    }

    /** Shows the loaded ad, once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        BlankAdDialog.show(context, () -> {
            if (listener != null) {
                listener.onAdClicked();
                listener.onAdLeftApplication();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        if (listener != null) {
            listener.onAdOpened();
        }
    }
}
