package app.mopub;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.network.Ad;
import app.errors.adapter.ConfigParseException;

/**
 * Model of the parameter received from the server for MoPub
 */

public class MoPubAdParams extends Ad {

    /**
     * The ad unit ID
     */
    public String adUnitId;

    /**
     * For banner a default size
     */
    public Integer height;
    /**
     * Both stay null unless the config contains both bw and bh.
     */
    public Integer width;

    /**
     * Create MoPubAdParams object
     *
     * @param jsonObject JSONObject received from the server
     * @throws ConfigParseException Thrown if there was an error while parsing the config
     */
    public MoPubAdParams(JSONObject jsonObject) throws ConfigParseException {

        super(jsonObject);

        try {
            // "ai" is required. A missing key throws JSONException, which is rethrown below as
            // ConfigParseException.
            this.adUnitId = jsonObject.getString("ai");
            // If only one of bw or bh is present, both are ignored and stay null.
            if (jsonObject.has("bw") && jsonObject.has("bh")) {
                // Not mandatory, only for banner
                this.width = jsonObject.getInt("bw");
                this.height = jsonObject.getInt("bh");
            }
        } catch (JSONException exc) {

            // A non-integer bw or bh also ends up here.
            throw new ConfigParseException("MoPub", exc);

        }

    }

    /**
     * Method to retrieve the network name
     *
     * @return The network name
     */
    @Override
    public String getNetworkName() {

        return "MoPub";

    }

}
