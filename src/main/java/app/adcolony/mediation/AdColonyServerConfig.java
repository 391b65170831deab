/*
 * Per-placement AdColony settings: the base Ad reads the shared fields from the JSON, and the zone
 * id comes from key "z". A missing zone becomes a ConfigParseException naming AdColony.
 */
package app.adcolony.mediation;

import org.json.JSONException;
import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.ads.sdk.network.Ad;

public final class AdColonyServerConfig extends Ad {

  public String zone;

  public AdColonyServerConfig(JSONObject data) throws ConfigParseException {
    super(data);
    try {
      this.zone = data.getString("z");
    } catch (JSONException e) {
      throw new ConfigParseException("AdColony", e);
    }
  }

  @Override
  public String getNetworkName() {
    return "AdColony";
  }
}
