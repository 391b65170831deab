/*
 * Stand-in for the Facebook Audience Network SDK's AdView (not served as a jar). A plain banner
 * view of its size: a load with a placement id answers loaded on the main looper, one without
 * fails with 1002; a click on the view reports the ad clicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {

    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(size.width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(size.width * density), Math.round(size.height * density)));
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Banners here never refresh by themselves. */
    public void disableAutoRefresh() {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId != null && !placementId.isEmpty()) {
                listener.onAdLoaded(this);
                // The impression is logged at once, not when the banner appears on screen as in
                // Audience Network.
                listener.onLoggingImpression(this);
            } else {
                listener.onError(this, new AdError(1002, "No placement id"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
