package adapter.ironsource;

import java.util.ArrayList;
import java.util.List;

import app.vendor.sdk.error.SdkError;
import app.vendor.sdk.listener.RewardedVideoAdListener;
import app.vendor.sdk.model.AdPlacement;

/**
 * Fans out each rewarded-video callback to every registered listener, in list order.
 */
public final class ListenerBroadcaster implements RewardedVideoAdListener {

    @Override
    public void onAdOpened(String instanceId) {
        // An exception thrown by one listener stops delivery to the listeners after it.
        for (RewardedVideoAdListener l : this.listeners) {
            l.onAdOpened(instanceId);
        }
    }

    @Override
    public void onAvailabilityChanged(String instanceId, boolean isAvailable) {
        for (RewardedVideoAdListener l : this.listeners) {
            l.onAvailabilityChanged(instanceId, isAvailable);
        }
    }

    @Override
    public void onAdClosed(String instanceId) {
        for (RewardedVideoAdListener l : this.listeners) {
            l.onAdClosed(instanceId);
        }
    }

    @Override
    public void onAdShowFailed(String instanceId, SdkError error) {
        for (RewardedVideoAdListener l : this.listeners) {
            l.onAdShowFailed(instanceId, error);
        }
    }

    @Override
    public void onAdRewarded(String instanceId, AdPlacement placement) {
        for (RewardedVideoAdListener l : this.listeners) {
            l.onAdRewarded(instanceId, placement);
        }
    }

    @Override
    public void onAdClicked(String instanceId, AdPlacement placement) {
        for (RewardedVideoAdListener l : this.listeners) {
            l.onAdClicked(instanceId, placement);
        }
    }

    /**
     * Iterated directly, so adding or removing listeners from within a callback throws
     * ConcurrentModificationException. An empty list drops events.
     */
    public List<RewardedVideoAdListener> listeners = new ArrayList<RewardedVideoAdListener>();
}
