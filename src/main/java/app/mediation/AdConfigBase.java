/*
 * Base for per-network settings. A subclass constructor parses the JSON and may throw
 * AdConfigException; the base reads nothing itself.
 */
package app.mediation;

import org.json.JSONObject;

import ads.error.config.AdConfigException;

/** A network's settings from the configuration ("networks" by name), parsed by its subclass. */
public abstract class AdConfigBase {
    public AdConfigBase(JSONObject json) throws AdConfigException {
    }

    public abstract String getNetworkName();
}
