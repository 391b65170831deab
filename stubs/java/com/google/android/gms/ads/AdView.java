/*
 * Stand-in for the AdMob SDK's AdView (not served as a jar). A plain banner view: a load with an
 * ad unit id and a size answers loaded on the main looper, any other fails with code 1 (invalid
 * request); a click reports the user leaving the app.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onAdClicked();
                listener.onAdLeftApplication();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            // A missing size or unit id fails with code 1 here, while the SDK's AdView throws
            // IllegalStateException from loadAd instead.
            if (request != null && adSize != null && adUnitId != null && !adUnitId.isEmpty()) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(1);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
