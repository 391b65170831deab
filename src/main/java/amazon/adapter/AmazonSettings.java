package amazon.adapter;

import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;

public final class AmazonSettings extends app.ads.sdk.network.Ad {

    public AmazonSettings(JSONObject j) throws ConfigParseException {
        super(j);
    }

    public final Long getFloorPrice() {
        // Null means no floor; otherwise the value is scaled by 1000 and rounded, so 2.5 gives
        // 2500.
        if (this.floorPrice == null) {
            return null;
        }
        return Math.round(this.floorPrice * 1000);
    }

    @Override
    public final String getNetworkName() {
        return null;
    }
}
