/*
 * Stand-in for the AppNext SDK's interstitial (not served as a jar). A plain stand-in: a load with
 * a placement id, once AppNext has started, answers loaded on the main looper, else "No Ads";
 * showAd opens a blank full-screen dialog: a click on it is a click on the ad, its dismissal
 * closes the ad.
 */
package com.appnext.ads.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import standin.BlankAdDialog;

public class Interstitial {
    private final Context context;
    private final String placementId;
    public final InterstitialConfig config;
    private OnAdLoaded loaded;
    private OnAdError error;
    private OnAdClicked clicked;
    private OnAdClosed closed;
    private boolean ready;
    private Dialog dialog;

    public Interstitial(Context context, String placementId, InterstitialConfig config) {
        this.context = context;
        this.placementId = placementId;
        this.config = config;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        loaded = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        error = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        clicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        closed = callback;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = Appnext.context != null && placementId != null && !placementId.isEmpty();
            if (ready && loaded != null) {
                loaded.adLoaded(placementId);
            } else if (!ready && error != null) {
                error.adError("No Ads");
            }
        });
    }

    public boolean isAdLoaded() {
        return ready;
    }

    /** Shows the loaded ad, once. */
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        dialog = BlankAdDialog.show(context, () -> {
            if (clicked != null) {
                clicked.adClicked();
            }
        }, () -> {
            if (closed != null) {
                closed.onAdClosed();
            }
        });
    }

    public void destroy() {
        ready = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
