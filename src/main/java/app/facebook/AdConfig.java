/*
 * Parses Facebook ad settings from JSON on top of the base Ad parsing: "p" is required as the
 * placement id, and any JSON read failure is rethrown as a ConfigParseException tagged "Facebook".
 */
package app.facebook;

import org.json.JSONException;
import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.ads.sdk.network.Ad;

/**
 * Facebook AdConfig implementation.
 */
public final class AdConfig extends Ad {

    public String placementId;

    public AdConfig(JSONObject config) throws ConfigParseException {
        super(config);
        try {
            // mandatory params
            this.placementId = config.getString("p");
            // optional params
            if (config.has("nb")) {
                // An "nb" key that is present but not a boolean makes getBoolean throw, which
                // fails the whole parse; the value itself is not stored.
                config.getBoolean("nb");
            }
        } catch (JSONException e) {
            throw new ConfigParseException("Facebook", e);
        }
    }

    @Override
    public final String getNetworkName() {
        return "Facebook";
    }

}
