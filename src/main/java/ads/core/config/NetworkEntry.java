/*
 * Parses one network of a mediation order from JSON and keeps it with its per-format settings and
 * the time it was received. fromJson fills a Config from the required formats list and the
 * optional timeout, required-network and expiration keys. copy makes a new entry that shares that
 * Config, the network data and the receive time, without the adapter. isExpired compares the time
 * since receipt with the expiration delay.
 */
package ads.core.config;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.network.AdAdapter;

/** One network of an order; the mediation manager sets its adapter. */
public final class NetworkEntry {
    public String name;
    public String networkId;
    public int priority;
    public JSONObject networkData;
    /** The network's configuration of this placement, for its adapter. */
    public JSONObject placementConfig;
    /**
     * copy() hands over this same instance, so every copy of an entry shares one Config.
     */
    public Config config = new Config();
    /**
     * Null after both fromJson and copy.
     */
    public AdAdapter adapter;
    /**
     * Set at construction, so an entry from fromJson counts its age from parsing; copy carries the
     * value over so copies expire together.
     */
    public long receivedMillis = System.currentTimeMillis();

    /**
     * Keys: "n" name, "id" network id (the name when absent), "fm" formats, "t" timeout in ms
     * per format, "rq" required networks per format, "e" expiration in ms, "d" network data,
     * "c" the placement's configuration for the network's adapter.
     */
    public static NetworkEntry fromJson(JSONObject json, int priority) throws JSONException {
        NetworkEntry entry = new NetworkEntry();
        entry.name = json.getString("n");
        entry.networkId = json.optString("id", entry.name);
        entry.priority = priority;
        entry.networkData = json.optJSONObject("d");
        entry.placementConfig = json.optJSONObject("c");
        JSONArray formats = json.getJSONArray("fm");
        JSONObject timeouts = json.optJSONObject("t");
        JSONObject required = json.optJSONObject("rq");
        for (int i = 0; i < formats.length(); i++) {
            // valueOf throws IllegalArgumentException for an unknown name, which is not a
            // JSONException. A name repeated in "fm" collapses in the EnumSet.
            AdFormat format = AdFormat.valueOf(formats.getString(i));
            entry.config.formats.add(format);
            if (timeouts != null && timeouts.has(format.name())) {
                // Timeouts are read only for formats listed in "fm"; other keys in "t" are
                // ignored.
                entry.config.timeouts.put(format, timeouts.getLong(format.name()));
            }
            // The list is looked up by the format's enum name. Because the list is reused across
            // iterations, a format repeated in "fm" gets its required names added twice.
            JSONArray names = required == null ? null : required.optJSONArray(format.name());
            for (int j = 0; names != null && j < names.length(); j++) {
                entry.config.requiredNetworks.computeIfAbsent(format, f -> new ArrayList<>()).add(names.getString(j));
            }
        }
        // Without "e" the delay stays null, so the entry never expires.
        entry.config.expiration.delay = json.has("e") ? json.getLong("e") : null;
        return entry;
    }

    /** The same network of the order, without an adapter. */
    public NetworkEntry copy() {
        NetworkEntry copy = new NetworkEntry();
        copy.name = this.name;
        copy.networkId = this.networkId;
        copy.priority = this.priority;
        copy.networkData = this.networkData;
        copy.placementConfig = this.placementConfig;
        copy.config = this.config;
        copy.receivedMillis = this.receivedMillis;
        return copy;
    }

    public String getName() {
        return this.name;
    }

    public boolean isExpired() {
        Long delay = this.config.expiration.delay;
        // The comparison is strict: with a delay of 30000 and receipt at 1000, the entry is
        // expired from 31001 on.
        return delay != null && System.currentTimeMillis() - this.receivedMillis > delay;
    }

    /** What the order says of the network: formats, timeouts, required networks, expiration. */
    public static final class Config {
        public final Set<AdFormat> formats = EnumSet.noneOf(AdFormat.class);
        public final Map<AdFormat, Long> timeouts = new EnumMap<>(AdFormat.class);
        public final Map<AdFormat, List<String>> requiredNetworks = new EnumMap<>(AdFormat.class);
        public final Expiration expiration = new Expiration();

        public boolean supports(AdFormat format) {
            // Only formats named in the order's "fm" list count.
            return this.formats.contains(format);
        }

        /** 10 seconds unless the order says otherwise. */
        public long getTimeout(AdFormat format) {
            Long timeout = this.timeouts.get(format);
            // For example, "t": {"INTERSTITIAL": 5000} gives 5000 for INTERSTITIAL and 10000 for
            // any other format.
            return timeout == null ? 10000 : timeout;
        }

        public Expiration getExpiration() {
            return this.expiration;
        }
    }

    /** How long a loaded ad of the network stays valid, null for ever. */
    public static final class Expiration {
        public Long delay;

        public Long getDelay() {
            return this.delay;
        }
    }
}
