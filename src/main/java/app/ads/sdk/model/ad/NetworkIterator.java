/*
 * Filters an order's entries down to those the loader reports as loaded, looking one entry ahead
 * at a time. Every entry it hands out is also recorded in networks.
 */
package app.ads.sdk.model.ad;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ads.core.config.NetworkEntry;
import app.ads.core.NetworkLoader;

/** Goes through the loaded networks of an order; networks holds those handed out. */
public final class NetworkIterator implements Iterator<NetworkEntry> {
    public final List<NetworkEntry> networks = new ArrayList<>();
    private final Iterator<NetworkEntry> all;
    private final NetworkLoader<?> loader;
    private NetworkEntry next;

    public NetworkIterator(List<NetworkEntry> entries, NetworkLoader<?> loader) {
        this.all = entries.iterator();
        this.loader = loader;
    }

    @Override
    public boolean hasNext() {
        // Entries whose state is not loaded are skipped, and with no loader nothing is ever found.
        // Repeated hasNext calls are harmless because the loop stops once next holds an entry.
        while (this.next == null && this.loader != null && this.all.hasNext()) {
            NetworkEntry entry = this.all.next();
            if (this.loader.getState(entry).isLoaded()) {
                this.next = entry;
            }
        }
        return this.next != null;
    }

    @Override
    public NetworkEntry next() {
        // next is filled through hasNext. When no loaded entry remains, null is returned and that
        // null is also appended to networks.
        hasNext();
        NetworkEntry entry = this.next;
        this.next = null;
        this.networks.add(entry);
        return entry;
    }
}
