/*
 * Holds the Amazon app key read from network config JSON on top of the shared base configuration.
 */
package amazon.adapter;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkConfig extends app.mediation.AdConfigBase {

    public String appKey = null;

    @Override
    public final String getNetworkName() {
        return "Amazon";
    }

    public NetworkConfig(JSONObject jsonObject) throws ads.error.config.AdConfigException {
        super(jsonObject);

        try {
            // A missing k fails with an AdConfigException tagged Amazon.
            this.appKey = jsonObject.getString("k");
        } catch (JSONException e) {
            throw new ads.error.config.AdConfigException("Amazon", e);
        }
    }
}
