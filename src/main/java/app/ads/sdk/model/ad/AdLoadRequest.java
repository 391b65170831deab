/*
 * Parses one format's network order from the ad server and carries the state of loading it.
 * fromJson fills the format, the fallback flag and the networks in server order. The load listener
 * is attached afterwards, and both isValid and iterator depend on it.
 */
package app.ads.sdk.model.ad;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.core.config.NetworkEntry;
import app.ads.core.LoadListener;
import app.ads.core.NetworkLoader;

/** A network order from the ad server for one format, and the loader working through it. */
public final class AdLoadRequest {
    public AdFormat format;
    public List<NetworkEntry> networks = new ArrayList<>();
    public boolean bidded;
    public boolean fallback;
    public long requestTime;
    public LoadListener loadListener;

    /** The answer of next: "f" format, "o" the networks in order, optional "fb" fallback. */
    public static AdLoadRequest fromJson(JSONObject json) throws JSONException {
        AdLoadRequest request = new AdLoadRequest();
        // For an unknown format name, valueOf throws IllegalArgumentException rather than
        // JSONException, so callers receive it unwrapped.
        request.format = AdFormat.valueOf(json.getString("f"));
        request.fallback = json.optBoolean("fb");
        JSONArray order = json.getJSONArray("o");
        for (int i = 0; i < order.length(); i++) {
            // Each entry is given its index, its position in the server's order.
            request.networks.add(NetworkEntry.fromJson(order.getJSONObject(i), i));
        }
        return request;
    }

    public static boolean isValid(AdLoadRequest request) {
        return request != null && request.loadListener != null;
    }

    /** The loaded networks, in order. */
    public NetworkIterator iterator() {
        // loadListener must be a NetworkLoader or null; a null listener gives an iterator that
        // yields nothing.
        return new NetworkIterator(this.networks, (NetworkLoader<?>) this.loadListener);
    }
}
