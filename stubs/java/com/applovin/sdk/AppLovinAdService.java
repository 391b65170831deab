/*
 * Stand-in for the AppLovin SDK's ad service (not served as a jar). A plain stand-in: a load
 * answers an ad of the size (or zone) on the main looper, or fails with 204 (no fill) when the
 * SDK's key is blank.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

    private final String sdkKey;

    AppLovinAdService(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        answer(new AppLovinAd(size, null), listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        answer(new AppLovinAd(AppLovinAdSize.INTERSTITIAL, zoneId), listener);
    }

    private void answer(AppLovinAd ad, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sdkKey == null || sdkKey.trim().isEmpty()) {
                listener.failedToReceiveAd(204);
            } else {
                listener.adReceived(ad);
            }
        });
    }
}
