package app.mopub;

import app.mediation.AdConfigBase;
import ads.error.config.AdConfigException;

import org.json.JSONObject;

/**
 * Model of the MoPub network config
 */

public class MoPubNetworkConfig extends AdConfigBase {

    /**
     * The viewability tracking indicator
     */
    public boolean viewabilityTrackingDisabled;

    /**
     * Create MoPubNetworkConfig object
     *
     * @param serverConfig The JSONObject read from the server
     *
     * @throws AdConfigException Exception thrown if the JSONObject is incomplete
     */
    public MoPubNetworkConfig(JSONObject serverConfig) throws AdConfigException {

        super(serverConfig);

        // "vtd" is optional; the flag is false when the key is absent.
        this.viewabilityTrackingDisabled = serverConfig.optBoolean("vtd", false);

    }

    /**
     * Method to retrieve the network name
     *
     * @return The network name
     */
    @Override
    public String getNetworkName() {

        // Fixed name, matching MoPubAdParams.getNetworkName().
        return "MoPub";

    }

}
