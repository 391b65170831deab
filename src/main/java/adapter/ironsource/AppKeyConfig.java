/*
 * Parses an ad network config object, reading the app key from field "k" after the base class has
 * read its part, and reports the network name.
 */
package adapter.ironsource;

import org.json.JSONException;
import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.mediation.AdConfigBase;

public final class AppKeyConfig extends AdConfigBase {

	public AppKeyConfig(JSONObject json) throws AdConfigException {
		super(json);

		// parse the ad network segment
		try {
			this.appKey = json.getString("k");
		} catch (JSONException e) {
			// A missing "k" becomes an AdConfigException tagged with the network name, with the
			// JSON error as its cause.
			throw new AdConfigException("IronSource", e);
		}
	}

	@Override
	public String getNetworkName() {
		return "IronSource";
	}

	public String appKey;
}
