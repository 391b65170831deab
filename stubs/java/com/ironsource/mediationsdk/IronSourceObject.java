/*
 * Stand-in for the IronSource SDK's core (IronSourceObject; not served as a jar). A plain stand-in
 * of its demand-only interstitial: after initISDemandOnly with an app key a load answers ready on
 * the main looper, or fails when the app key or the instance id is empty (no fill); show opens a
 * blank full-screen dialog over the activity given at init: a click on it reports the ad clicked,
 * its dismissal the ad closed.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import standin.BlankAdDialog;

public final class IronSourceObject {

    private static final IronSourceObject INSTANCE = new IronSourceObject();

    /** The user's consent as last set; null until set. */
    public Boolean consent;
    public String appKey;
    private Activity activity;
    private ISDemandOnlyInterstitialListener listener;
    private final Set<String> ready = new HashSet<>();

    public static IronSourceObject getInstance() {
        return INSTANCE;
    }

    public void initISDemandOnly(Activity activity, String appKey) {
        this.activity = activity;
        this.appKey = appKey;
    }

    public void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        this.listener = listener;
    }

    public void removeInterstitialListener() {
        this.listener = null;
    }

    public void setConsent(boolean consent) {
        this.consent = consent;
    }

    public void loadISDemandOnlyInterstitial(final String instanceId) {
        final ISDemandOnlyInterstitialListener l = this.listener;
        final IronSourceError error = appKey == null || appKey.isEmpty() ? new IronSourceError(508, "Init was not called with an app key")
                : instanceId.isEmpty() ? new IronSourceError(508, "The configuration does not contain instance '" + instanceId + "'") : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                ready.add(instanceId);
            }
            if (l != null && error == null) {
                l.onInterstitialAdReady(instanceId);
            } else if (l != null) {
                l.onInterstitialAdLoadFailed(instanceId, error);
            }
        });
    }

    public boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return ready.contains(instanceId);
    }

    public void showISDemandOnlyInterstitial(final String instanceId, String placementName) {
        final ISDemandOnlyInterstitialListener l = this.listener;
        if (!ready.remove(instanceId)) {
            l.onInterstitialAdShowFailed(instanceId, new IronSourceError(509, "No ads to show"));
            return;
        }
        BlankAdDialog.show(activity, () -> l.onInterstitialAdClicked(instanceId), () -> l.onInterstitialAdClosed(instanceId));
        l.onInterstitialAdOpened(instanceId);
        l.onInterstitialAdShowSucceeded(instanceId);
    }
}
