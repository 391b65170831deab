/*
 * Validates a network-level key object for Ogury and names the network for its base class.
 */
package app.ogury;

import org.json.JSONException;
import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.mediation.AdConfigBase;

/**
 * OguryKeyConfig
 */
public final class OguryKeyConfig extends AdConfigBase {

    public OguryKeyConfig(final JSONObject json) throws AdConfigException {
        super(json);

        try {
            // The "k" value is read only to require its presence and is not stored. A missing key
            // becomes an AdConfigException.
            json.getString("k");
        } catch (JSONException e) {
            throw new AdConfigException("Ogury", e);
        }
    }

    @Override
    public String getNetworkName() {
        return "Ogury";
    }
}
