package app.ads.core;

import ads.core.config.NetworkEntry;
import app.ads.sdk.startup.Logger;

/**
 * Defines a pending load.
 */
public final class PendingLoad {

    public NetworkEntry entry;
    /**
     * Wall-clock start; the window ends at startMillis + timeoutMillis.
     */
    public long startMillis = 0;
    public long timeoutMillis = 0;

    /**
     * Initialized an instance of this class.
     *
     * @param entry    The adapter network to monitor.
     * @param timeoutMillis The timeout to use, in milliseconds.
     */
    public PendingLoad(NetworkEntry entry, long timeoutMillis) {
        super();
        this.entry = entry;
        this.startMillis = System.currentTimeMillis();
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Returns a value indicating whether the load monitored for this instance can be considered
     * as loaded.
     *
     * @return Returns true if the ad was loaded successfully; otherwise, returns false.
     */
    public final boolean isLoaded() {
        // An adapter that throws counts as not loaded, which the loader turns into LIAR once the
        // window ends.
        try {
            return this.entry.adapter.isLoaded();
        } catch(Throwable e){
            Logger.log(Logger.LogLevel.ERROR, "Cannot check if network '%s' has been properly loaded. Mediation will continue", entry.getName(), e);
            return false;
        }
    }
}
