/*
 * Parses an Ogury placement object in which the ad unit id under "aui" is optional.
 */
package app.ogury;

import org.json.JSONException;
import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.ads.sdk.network.Ad;

/**
 * OguryPlacementConfig
 */
public final class OguryPlacementConfig extends Ad {

  public String adUnitId = null;

  public OguryPlacementConfig(final JSONObject json) throws ConfigParseException {
    super(json);

    try {
      // Without "aui", adUnitId stays null and load() builds the interstitial with a null
      // AdConfig. A value that can't be read fails with ConfigParseException.
      if (json.has("aui")) {
        this.adUnitId = json.getString("aui");
      }
    }
    catch (final JSONException e) {
      throw new ConfigParseException("Ogury", e);
    }
  }

  @Override
  public String getNetworkName() {
    return "Ogury";
  }
}
