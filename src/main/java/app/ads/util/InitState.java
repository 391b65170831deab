/*
 * Queues ads by ad unit while initialized is false; once it is true, register applies the action
 * at once. Every method is synchronized on the instance. loadPendingAds runs the queued actions in
 * insertion order.
 */
package app.ads.util;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ads.core.util.action.LoadAction;

/**
 * Ads waiting for their network's SDK to finish starting, by ad unit: loaded by their action when
 * it has (loadPendingAds), or at once when registered after that.
 */
public final class InitState {
    public boolean initialized;
    public final Map<String, Object[]> pending = new LinkedHashMap<>();

    public synchronized void register(String adUnitId, Object ad, LoadAction action) {
        if (this.initialized) {
            action.apply(ad);
        } else {
            // A second registration for the same ad unit replaces the waiting ad and action but
            // keeps the first one's place in the LinkedHashMap.
            this.pending.put(adUnitId, new Object[] {ad, action});
        }
    }

    public synchronized void unregister(String adUnitId) {
        this.pending.remove(adUnitId);
    }

    public synchronized void loadPendingAds() {
        for (Object[] waiting : this.pending.values()) {
            ((LoadAction) waiting[1]).apply(waiting[0]);
        }
        // The map is cleared after the loop, so each waiting ad is loaded once.
        this.pending.clear();
    }
}
