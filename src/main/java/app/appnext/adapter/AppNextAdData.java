/*
 * Reads an AppNext placement id from an ad's JSON config after the base Ad has parsed its own
 * part, and names the network for errors.
 */
package app.appnext.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.network.Ad;
import app.errors.adapter.ConfigParseException;

/**
 * AppNext Ad Data descriptor
 */
public final class AppNextAdData extends Ad {

    /*
     * FIELDS
     */

    public String placementId;

    /*
     * INITIALIZER
     */

    public AppNextAdData(JSONObject json) throws ConfigParseException {

        super(json);
        try {
            // A missing "p" key makes getString throw, and that is reported below as a config
            // parse error.
            this.placementId = json.getString("p");
        } catch (JSONException e) {
            // getNetworkName reads no field, so it returns the name even while construction is
            // failing.
            throw new ConfigParseException(this.getNetworkName(), e);
        }
    }

    /*
     * Ad IMPLEMENTATION
     */

    @Override
    public final String getNetworkName() {

        return "AppNext";
    }
}
