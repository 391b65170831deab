/*
 * Stand-in for the MoPub SDK's MoPubInterstitial (not served as a jar). A plain stand-in: a load
 * answers loaded on the main looper, or fails with NETWORK_INVALID_STATE before the SDK has
 * started and NO_FILL for an empty ad unit id; show() opens a blank full-screen dialog: a click on
 * it reports the ad clicked, its dismissal the ad dismissed.
 */
package com.mopub.mobileads;

import android.app.Activity;

import standin.BlankAdDialog;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;
    public String keywords;
    public String userDataKeywords;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setUserDataKeywords(String keywords) {
        this.userDataKeywords = keywords;
    }

    public void load() {
        MoPubView.answerLoad(adUnitId, error -> {
            ready = error == null;
            if (listener != null && ready) {
                listener.onInterstitialLoaded(this);
            } else if (listener != null) {
                listener.onInterstitialFailed(this, error);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the loaded ad, once. */
    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        BlankAdDialog.show(activity, () -> {
            if (listener != null) {
                listener.onInterstitialClicked(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        if (listener != null) {
            listener.onInterstitialShown(this);
        }
        return true;
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
