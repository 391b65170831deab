/*
 * Keeps one process-wide Entry per network name, created on the first get and kept in first-seen
 * order; list returns a snapshot.
 */
package ads.core.mediation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Per network: loads that filled, loads that did not, and the time of the last attempt. Sent with next. */
public final class FillHistory {
    /**
     * The static methods synchronize access to this map only; the fields of an Entry have no
     * synchronization here.
     */
    public static final Map<String, Entry> entries = new LinkedHashMap<>();

    public static synchronized Entry get(String network) {
        Entry entry = entries.get(network);
        if (entry == null) {
            entry = new Entry();
            entry.network = network;
            entries.put(network, entry);
        }
        return entry;
    }

    public static synchronized List<Entry> list() {
        // Returns a copy of the values, so a caller can iterate it while new networks are added.
        return new ArrayList<>(entries.values());
    }

    public static final class Entry {
        public String network;
        public int fills;
        public int noFills;
        public long time;
    }
}
