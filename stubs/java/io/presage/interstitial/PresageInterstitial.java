/*
 * Stand-in for Ogury's interstitial (not served as a jar). A plain stand-in: load() answers on the
 * main looper, not loaded while Presage has no API key, not available for an empty ad unit id,
 * else available and loaded; show() opens a blank full-screen dialog over the activity: displayed
 * at once, closed when it is dismissed.
 */
package io.presage.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import io.presage.Presage;
import io.presage.common.AdConfig;
import standin.BlankAdDialog;

public final class PresageInterstitial {
    private final Activity activity;
    private final AdConfig config;
    private PresageInterstitialCallback callback;
    private boolean loaded;

    public PresageInterstitial(Activity activity, AdConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String apiKey = Presage.getInstance().apiKey;
            if (apiKey == null || apiKey.isEmpty()) {
                callback.onAdNotLoaded();
            } else if (config != null && config.adUnitId.isEmpty()) {
                callback.onAdNotAvailable();
            } else {
                callback.onAdAvailable();
                loaded = true;
                callback.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        BlankAdDialog.show(activity, () -> { }, callback::onAdClosed);
        callback.onAdDisplayed();
    }
}
