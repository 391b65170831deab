/*
 * Reads the network-wide AppLovin settings from JSON: the SDK key under "k" and the mute flag
 * under "m". Both keys are required, and a missing or wrongly typed value is rethrown as
 * AdConfigException naming AppLovin.
 */
package applovin.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.mediation.AdConfigBase;

public final class InterstitialSettings
        extends AdConfigBase {

    public String sdkKey;
    public boolean muted;

    public InterstitialSettings(JSONObject config)
            throws AdConfigException {
        super(config);

        try {
            this.sdkKey = config.getString("k");
            this.muted = config.getBoolean("m");
        } catch (JSONException e) {
            throw new AdConfigException("AppLovin", e);
        }
    }

    @Override
    public final String getNetworkName() {
        return "AppLovin";
    }

}
