/*
 * Stand-in for the IronSource SDK's core (IronSourceObject; not served as a jar). A plain stand-in
 * of its demand-only interstitial: after initISDemandOnly with an app key a load answers ready on
 * the main looper, or fails when the app key or the instance id is empty (no fill); show opens a
 * blank full-screen dialog over the activity given at init: a click on it reports the ad clicked,
 * its dismissal the ad closed.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import app.vendor.sdk.error.SdkError;
import app.vendor.sdk.listener.InterstitialAdListener;
import standin.BlankAdDialog;

public final class IronSourceObject {

    private static final IronSourceObject INSTANCE = new IronSourceObject();

    /** The user's consent as last set; null until set. */
    public Boolean consent;
    public String appKey;
    private Activity activity;
    private InterstitialAdListener listener;
    private final Set<String> ready = new HashSet<>();

    public static IronSourceObject getInstance() {
        return INSTANCE;
    }

    public void initISDemandOnly(Activity activity, String appKey) {
        this.activity = activity;
        this.appKey = appKey;
    }

    public void setISDemandOnlyInterstitialListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void removeInterstitialListener() {
        this.listener = null;
    }

    public void setConsent(boolean consent) {
        this.consent = consent;
    }

    public void loadISDemandOnlyInterstitial(final String instanceId) {
        final InterstitialAdListener l = this.listener;
        final SdkError error = appKey == null || appKey.isEmpty() ? new SdkError(508, "Init was not called with an app key")
                : instanceId.isEmpty() ? new SdkError(508, "The configuration does not contain instance '" + instanceId + "'") : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                ready.add(instanceId);
            }
            if (l != null && error == null) {
                l.onAdReady(instanceId);
            } else if (l != null) {
                l.onAdLoadFailed(instanceId, error);
            }
        });
    }

    public boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return ready.contains(instanceId);
    }

    public void showISDemandOnlyInterstitial(final String instanceId, String placementName) {
        final InterstitialAdListener l = this.listener;
        if (!ready.remove(instanceId)) {
            l.onAdShowFailed(instanceId, new SdkError(509, "No ads to show"));
            return;
        }
        BlankAdDialog.show(activity, () -> l.onAdClicked(instanceId), () -> l.onAdClosed(instanceId));
        l.onAdOpened(instanceId);
        l.onAdShowSucceeded(instanceId);
    }
}
