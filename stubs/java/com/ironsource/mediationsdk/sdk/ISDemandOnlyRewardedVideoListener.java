/* Stand-in for the IronSource SDK's demand-only rewarded video listener,
 * ISDemandOnlyRewardedVideoListener (not served as a jar). */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public interface ISDemandOnlyRewardedVideoListener {
    void onRewardedVideoAdOpened(String instanceId);

    void onRewardedVideoAvailabilityChanged(String instanceId, boolean isAvailable);

    void onRewardedVideoAdClosed(String instanceId);

    void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error);

    void onRewardedVideoAdRewarded(String instanceId, Placement placement);

    void onRewardedVideoAdClicked(String instanceId, Placement placement);
}
