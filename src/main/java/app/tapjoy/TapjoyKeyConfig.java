/*
 * Parses a network-level Tapjoy key object and keeps the required "k" value as sdkKey.
 */
package app.tapjoy;

import org.json.JSONException;
import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.mediation.AdConfigBase;

/**
 * TapjoyKeyConfig
 */
public final class TapjoyKeyConfig extends AdConfigBase {

	public String sdkKey;

	public TapjoyKeyConfig(final JSONObject json) throws AdConfigException {
		super(json);

		try {
			// A missing "k" fails construction with AdConfigException, so sdkKey is set on any
			// successfully built instance.
			this.sdkKey = json.getString("k");
		} catch (JSONException e) {
			throw new AdConfigException("Tapjoy", e);
		}
	}

	@Override
	public String getNetworkName() {
		return "Tapjoy";
	}
}
