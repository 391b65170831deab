/*
 * Reads the ad unit id from the required string key "aui", after the base Ad constructor has taken
 * the same object.
 */
package mediation.admob;

import org.json.JSONException;
import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.ads.sdk.network.Ad;

public final class AdMobConfig extends Ad {

	/**
	 * The ad unit Id
	 */
	public String adUnitId = null;

	public AdMobConfig(JSONObject jsonAd) throws ConfigParseException {
		super(jsonAd);
		try {
			this.adUnitId = jsonAd.getString("aui");
		} catch (JSONException exc) {
			// A missing or non-string "aui" becomes a ConfigParseException tagged "AdMob".
			throw new ConfigParseException(this.getNetworkName(), exc);
		}
	}

	@Override
	public final String getNetworkName() {
		return "AdMob";
	}

}
