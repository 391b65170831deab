/*
 * Base of a network's placement configuration. The constructor reads the optional floor price,
 * subclasses read the rest and name their network, and getFingerprints returns an empty map unless
 * overridden.
 */
package app.ads.sdk.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;

/** A network's placement configuration, parsed by its subclass from the order's JSON. */
public abstract class Ad {
    /** The placement's floor price ("fp"), null when it has none. */
    public Long floorPrice;

    public Ad(JSONObject json) throws ConfigParseException {
        // Checking has first keeps a missing "fp" as null, distinct from a floor price of 0.
        this.floorPrice = json.has("fp") ? json.optLong("fp") : null;
    }

    public abstract String getNetworkName();

    /** What tells two ads of the network apart. */
    public Map<String, String> getFingerprints() {
        return new HashMap<>();
    }
}
