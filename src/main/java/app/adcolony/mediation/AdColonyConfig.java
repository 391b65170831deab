/*
 * Reads the network-level AdColony settings from JSON: key "k" becomes the app key and each string
 * of array "z" becomes a zone id, kept in array order. Any JSONException, such as a missing key or
 * a non-array "z", is rethrown as an AdConfigException naming AdColony.
 */
package app.adcolony.mediation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.mediation.AdConfigBase;

public final class AdColonyConfig extends AdConfigBase {

  public String appKey;

  public List<String> zoneIds;

  public AdColonyConfig(JSONObject json) throws AdConfigException {
    super(json);
    this.zoneIds = new ArrayList<>();
    try {
      this.appKey = json.getString("k");
      final JSONArray zones = json.getJSONArray("z");
      for (int i = 0; i < zones.length(); ++i) {
        this.zoneIds.add(zones.getString(i));
      }
    } catch (JSONException e) {
      throw new AdConfigException("AdColony", e);
    }
  }

  @Override
  public String getNetworkName() {
    return "AdColony";
  }
}
