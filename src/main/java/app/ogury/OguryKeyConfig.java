package app.ogury;

import org.json.JSONException;
import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.mediation.AdConfigBase;

/**
 * OguryKeyConfig
 */
public final class OguryKeyConfig extends AdConfigBase {

    /** Ogury's API key: OguryInitRunnable starts Presage with it. */
    public String apiKey;

    public OguryKeyConfig(final JSONObject rtConfig) throws AdConfigException {
        super(rtConfig);

        try {
            // "k" has to be readable as a string. A missing key throws AdConfigException.
            this.apiKey = rtConfig.getString("k");
        } catch (JSONException e) {
            throw new AdConfigException("Ogury", e);
        }
    }

    @Override
    public String getNetworkName() {
        return "Ogury";
    }
}
