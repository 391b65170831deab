package app.facebook;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.common.exception.ConfigParseException;
import app.ads.sdk.mediation.NetworkConfig;

/**
 * Facebook AdConfig implementation.
 */
public final class AdConfig extends NetworkConfig {

    public String placementId;

    public AdConfig(JSONObject config) throws ConfigParseException {
        super(config);
        try {
            // mandatory params
            this.placementId = config.getString("p");
            // optional params
            if (config.has("nb")) {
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
