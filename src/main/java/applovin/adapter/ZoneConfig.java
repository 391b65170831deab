/*
 * Holds one placement's AppLovin zone id, read from the optional "z" key; when that key is absent,
 * zoneId stays null. An empty zone id makes the interstitial adapter request a generic
 * interstitial rather than a zone-specific one.
 */
package applovin.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.ads.sdk.network.Ad;

public final class ZoneConfig
        extends Ad {

    public String zoneId = null;

    public ZoneConfig(JSONObject config)
            throws ConfigParseException {
        super(config);

        try {
            if (config.has("z")) {
                this.zoneId = config.getString("z");
            }
        } catch (JSONException e) {
            throw new ConfigParseException("AppLovin", e);
        }

    }

    @Override
    public final String getNetworkName() {
        return "AppLovin";
    }

}
