/*
 * Holds in memory what was last shown: show times keyed by network and format joined with a slash,
 * and the last placement per format. The setters do not take the public lock, so any guarding is
 * up to the caller.
 */
package app.ads.sdk.startup.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.AdResponse;

/** What was last shown: the show time per network and format, the placement per format. */
public final class AdStateStore {
    public final ReentrantLock lock = new ReentrantLock();
    public final Map<String, Long> lastShowTimes = new HashMap<>();
    public final Map<AdFormat, AdResponse> lastPlacements = new HashMap<>();

    public void setLastShowTime(String network, AdFormat format, long time) {
        // A later call for the same network and format overwrites the earlier time.
        this.lastShowTimes.put(network + "/" + format, time);
    }

    public void setLastPlacement(AdFormat format, AdResponse placement) {
        this.lastPlacements.put(format, placement);
    }
}
