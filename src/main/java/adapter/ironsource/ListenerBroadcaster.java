/*
 * Passes each IronSource demand-only rewarded video callback on to every listener in the listeners
 * list, in list order, with the arguments unchanged. Callers register and remove listeners by
 * editing the public list directly. Each listener receives the events of every instance, so
 * filtering by instanceId is up to the listener. With an empty list, the callbacks do nothing.
 */
package adapter.ironsource;

import java.util.ArrayList;
import java.util.List;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.model.Placement;

public final class ListenerBroadcaster implements ISDemandOnlyRewardedVideoListener {

    @Override
    public void onRewardedVideoAdOpened(String instanceId) {
        // A listener must not add to or remove from the list during this loop, or the ArrayList
        // iterator throws ConcurrentModificationException.
        for (ISDemandOnlyRewardedVideoListener l : this.listeners) {
            l.onRewardedVideoAdOpened(instanceId);
        }
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(String instanceId, boolean isAvailable) {
        for (ISDemandOnlyRewardedVideoListener l : this.listeners) {
            l.onRewardedVideoAvailabilityChanged(instanceId, isAvailable);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(String instanceId) {
        for (ISDemandOnlyRewardedVideoListener l : this.listeners) {
            l.onRewardedVideoAdClosed(instanceId);
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
        for (ISDemandOnlyRewardedVideoListener l : this.listeners) {
            l.onRewardedVideoAdShowFailed(instanceId, error);
        }
    }

    @Override
    public void onRewardedVideoAdRewarded(String instanceId, Placement placement) {
        for (ISDemandOnlyRewardedVideoListener l : this.listeners) {
            l.onRewardedVideoAdRewarded(instanceId, placement);
        }
    }

    @Override
    public void onRewardedVideoAdClicked(String instanceId, Placement placement) {
        for (ISDemandOnlyRewardedVideoListener l : this.listeners) {
            l.onRewardedVideoAdClicked(instanceId, placement);
        }
    }

    /**
     * Insertion order is call order, and a listener added twice receives each event twice.
     */
    public List<ISDemandOnlyRewardedVideoListener> listeners = new ArrayList<ISDemandOnlyRewardedVideoListener>();
}
