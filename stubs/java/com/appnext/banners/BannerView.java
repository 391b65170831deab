/*
 * Stand-in for the AppNext SDK's banner view (not served as a jar). A plain view of its size: a
 * load with a placement id, once AppNext has started, answers loaded and an impression on the main
 * looper, else "No Ads"; a click on the view is a click on the ad.
 */
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;

public class BannerView extends View {
    private String placementId;
    private BannerListener listener;
    public BannerAdRequest request;

    public BannerView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }

    public void setBannerSize(BannerSize size) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        this.request = request;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (Appnext.context != null && placementId != null && !placementId.isEmpty()) {
                listener.onAdLoaded(placementId);
                listener.adImpression();
            } else {
                listener.onError(new AppnextError("No Ads"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
