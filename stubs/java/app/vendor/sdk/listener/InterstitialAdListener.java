/* Stand-in for the IronSource SDK's demand-only interstitial listener (not served as a jar). */
package app.vendor.sdk.listener;

import app.vendor.sdk.error.SdkError;

public interface InterstitialAdListener {
    void onAdReady(String instanceId);

    void onAdLoadFailed(String instanceId, SdkError error);

    void onAdOpened(String instanceId);

    void onAdShowSucceeded(String instanceId);

    void onAdShowFailed(String instanceId, SdkError error);

    void onAdClicked(String instanceId);

    void onAdClosed(String instanceId);
}
