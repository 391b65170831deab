/*
 * Holds the most recent order the ad server sent for each ad format, in a process-wide singleton
 * that is created lazily. put replaces any earlier order for the same format, and get returns null
 * for a format that has none yet; both synchronize on the store.
 */
package app.ads.sdk.core.config.store;

import java.util.EnumMap;
import java.util.Map;

import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.AdLoadRequest;

/** The latest network order from the ad server, per format. */
public final class NetworkOrderStore {
    public static NetworkOrderStore instance;
    public final Map<AdFormat, AdLoadRequest> orders = new EnumMap<>(AdFormat.class);

    public static synchronized NetworkOrderStore getInstance() {
        // Because getInstance is synchronized, concurrent first calls through it create a single
        // store.
        if (instance == null) {
            instance = new NetworkOrderStore();
        }
        return instance;
    }

    public synchronized void put(AdLoadRequest order) {
        this.orders.put(order.format, order);
    }

    public synchronized AdLoadRequest get(AdFormat format) {
        return this.orders.get(format);
    }
}
