/*
 * Stand-in for the AerServ SDK's ad configuration (not served as a jar). A plain stand-in: the ad
 * built on it preloads on the main looper: a placement answers AD_LOADED then PRELOAD_READY, an
 * empty one AD_FAILED with "No ad available for this request.". Display options are kept only.
 */
package com.aerserv.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

public final class AerServConfig {

    final Context context;
    final String placement;
    boolean precache;
    boolean preload;
    int refreshInterval;
    boolean backButton;
    int backButtonTimeout;
    boolean headerBidding;
    private AerServEventListener listener;

    public AerServConfig(Context context, String placement) {
        this.context = context;
        this.placement = placement;
    }

    public void setPrecache(boolean precache) {
        this.precache = precache;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setRefreshInterval(int seconds) {
        this.refreshInterval = seconds;
    }

    public void enableBackButton(boolean enabled) {
        this.backButton = enabled;
    }

    public void setBackButtonTimeout(int seconds) {
        this.backButtonTimeout = seconds;
    }

    public void setUseHeaderBidding(boolean headerBidding) {
        this.headerBidding = headerBidding;
    }

    public void setEventListener(AerServEventListener listener) {
        this.listener = listener;
    }

    void preload() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placement == null || placement.isEmpty()) {
                fire(AerServEvent.AD_FAILED, "No ad available for this request.");
            } else {
                fire(AerServEvent.AD_LOADED);
                fire(AerServEvent.PRELOAD_READY);
            }
        });
    }

    void fire(AerServEvent event, Object... args) {
        if (listener != null) {
            listener.onAerServEvent(event, Arrays.asList(args));
        }
    }

    void kill() {
        listener = null;
    }
}
