/*
 * Placement settings for IronSource, read from config JSON after the base Ad fields.
 */
package adapter.ironsource;

import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.ads.sdk.network.Ad;

public final class IronSourceParams extends Ad {
    
    public IronSourceParams(JSONObject json) throws ConfigParseException {
        super(json);
        // An absent "p" gives an empty string.
        this.placementName = json.optString("p");
        // A missing "ii" defaults to instance "0"; a present value is read as text, so 3 becomes
        // "3".
        this.instanceId = json.has("ii")?json.optString("ii"):"0";
    }
    
    @Override
    public String getNetworkName() {
        return "IronSource";
    }
    
    public String placementName;
    public String instanceId;
}
