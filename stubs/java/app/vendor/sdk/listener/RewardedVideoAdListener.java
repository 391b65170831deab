/* Stand-in for the IronSource SDK's demand-only rewarded video listener (not served as a jar). */
package app.vendor.sdk.listener;

import app.vendor.sdk.error.SdkError;
import app.vendor.sdk.model.AdPlacement;

public interface RewardedVideoAdListener {
    void onAdOpened(String instanceId);

    void onAvailabilityChanged(String instanceId, boolean isAvailable);

    void onAdClosed(String instanceId);

    void onAdShowFailed(String instanceId, SdkError error);

    void onAdRewarded(String instanceId, AdPlacement placement);

    void onAdClicked(String instanceId, AdPlacement placement);
}
