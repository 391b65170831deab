package app.ads.core;

import app.ads.sdk.model.ad.AdFormat;
import ads.core.config.NetworkEntry;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.startup.ThreadUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps track of which ad format each client-side network is loading, so that loaders of
 * different formats don't load the same network at the same time. Loaders that have to wait
 * are resumed once the network is released.
 */
public class LoadingConflictManager{

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile LoadingConflictManager instance;
    public final Set<LoadListener> waiters = new HashSet<>();
    /**
     * Maps a network id to the format currently holding it; an absent id means the network is
     * free.
     */
    public final Map<String, AdFormat> loadingFormats = new HashMap<>();
    public boolean resumeOnMainThread = true;

    public static LoadingConflictManager getInstance(){
        if (instance == null){
            synchronized (LoadingConflictManager.class) {
                if (instance == null){
                    instance = new LoadingConflictManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns whether the network is currently registered for another ad format.
     */
    public final synchronized boolean isConflicting(AdFormat format, NetworkEntry entry){
        //not applicable to server-side or ready networks
        AdNetwork adNetwork = entry.adapter.getNetwork();
        if (adNetwork == null || adNetwork.isReady()) {
            return false;
        }

        synchronized (this.loadingFormats) {
            AdFormat registeredFormat = this.loadingFormats.get(entry.networkId);
            // Formats are compared by identity; a format never conflicts with itself.
            return registeredFormat != null && registeredFormat != format;
        }
    }

    /**
     * Registers access to a network, unless it is conflicting.
     */
    public final boolean tryAcquire(AdFormat format, NetworkEntry entry){
        //not applicable to server-side or ready networks
        AdNetwork adNetwork = entry.adapter.getNetwork();
        if (adNetwork == null || adNetwork.isReady()) {
            return true;
        }

        synchronized (this.loadingFormats) {
            AdFormat registeredFormat = this.loadingFormats.get(entry.networkId);
            if (registeredFormat == null || registeredFormat == format) {
                this.loadingFormats.put(entry.networkId, format);
                return true;
            }

            return false;
        }
    }

    /**
     * Unregister a network from active loading queue. This will remove it from the queue, effectively allowing other loaders to load ad using the same format/network.
     */
    public final void release(AdFormat format, String networkId) {
        synchronized (this.loadingFormats) {

            AdFormat registeredFormat = this.loadingFormats.get(networkId);
            if (registeredFormat != format) {
                return;
            }

            this.loadingFormats.remove(networkId);

            for (LoadListener waiter : this.waiters) {
                if (!resumeOnMainThread) { ((NetworkLoader<?>) waiter).loadNext(); }
                else {
                    ThreadUtil.post("NetworkOrderLoadingConflictManager.load", new LoadRunnable(this, waiter));
                }
            }
        }
    }
}
