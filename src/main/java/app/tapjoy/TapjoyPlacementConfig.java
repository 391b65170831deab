/*
 * Parses a Tapjoy placement object and requires the "p" value as the name that load() passes to
 * Tapjoy.getPlacement.
 */
package app.tapjoy;

import org.json.JSONException;
import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.ads.sdk.network.Ad;

/**
 * TapjoyPlacementConfig
 */
public final class TapjoyPlacementConfig extends Ad {

	public String placementName;

	public TapjoyPlacementConfig(final JSONObject json) throws ConfigParseException {
		super(json);

		try {
			// A missing "p" fails with ConfigParseException, so placementName is set on any built
			// instance.
			this.placementName = json.getString("p");
		} catch (JSONException e) {
			throw new ConfigParseException("Tapjoy", e);
		}
	}

	@Override
	public String getNetworkName() {
		return "Tapjoy";
	}
}
