/*
 * Parses one ad unit's JSON for AerServ. The placement under "p" is required; the back-button flag
 * "ebb", back-button timeout "bbt" and header-bidding flag "uhb" are optional.
 */
package adapter.aerserv;

import org.json.JSONException;
import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.ads.sdk.network.Ad;

public final class AerServSettings extends Ad {

    // region Contructor

    public AerServSettings(JSONObject json) throws ConfigParseException {
        super(json);

        try {
            // A missing "p", or any present key with the wrong type, raises JSONException, which
            // is rethrown as ConfigParseException.
            this.placement = json.getString("p");
            if (json.has("ebb")) this.backButtonEnabled = json.getBoolean("ebb");
            if (json.has("bbt")) this.backButtonTimeout = json.getInt("bbt");
            if (json.has("uhb")) this.headerBidding = json.getBoolean("uhb");
        } catch (JSONException e) {
            throw new ConfigParseException("AerServ", e);
        }
    }

    // endregion

    // region AdUnitSettings impl.

    @Override
    public final String getNetworkName() {
        return "AerServ";
    }

    // endregion

    // region Fields

    public String placement;
    /**
     * Boxed types, so null means the key was absent and the adapters skip that config call.
     */
    public Boolean backButtonEnabled;
    public Integer backButtonTimeout;
    public Boolean headerBidding;

    // endregion
}
