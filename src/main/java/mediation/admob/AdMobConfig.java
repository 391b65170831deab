package mediation.admob;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.ads.mediation.error.adapter.ConfigParseException;
import sdk.ads.mediation.network.Ad2;

public final class AdMobConfig extends Ad2 {

	/**
	 * The ad unit Id
	 */
	public String adUnitId = null;

	public AdMobConfig(JSONObject jsonAd) throws ConfigParseException {
		super(jsonAd);
		try {
			// A missing aui fails the whole config with ConfigParseException.
			this.adUnitId = jsonAd.getString("aui");
		} catch (JSONException exc) {
			throw new ConfigParseException(this.getNetworkName(), exc);
		}
	}

	@Override
	public final String getNetworkName() {
		return "AdMob";
	}

}
