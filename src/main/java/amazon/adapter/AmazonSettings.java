/*
 * Wraps the Amazon network settings parsed by the shared Ad base class and exposes the floor price
 * scaled for targeting.
 */
package amazon.adapter;

import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;

public final class AmazonSettings extends app.ads.sdk.network.Ad {

    public AmazonSettings(JSONObject json) throws ConfigParseException {
        super(json);
    }

    public final Long getFloorPrice() {
        if (this.floorPrice == null) {
            return null;
        }
        // A floor price of 3 becomes 3000, and a missing floor stays null.
        return (((long) this.floorPrice) * 1000);
    }

    @Override
    public final String getNetworkName() {
        return null;
    }
}
