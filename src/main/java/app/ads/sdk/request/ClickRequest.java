/*
 * Reports a click to the ad server. The base request's payload gains the network name, the RTB ad
 * id when there is one, and the bidder flag, and send posts the request to the "click" endpoint.
 */
package app.ads.sdk.request;

import org.json.JSONException;
import org.json.JSONObject;

import ads.error.network.ClientErrorException;
import ads.error.network.ServerErrorException;
import ads.model.context.ConsentInfo;
import ads.request.AdRequest;
import rtb.RtbAd;

import java.io.IOException;

/** A click on an ad: "n" network, "i" RTB ad id, "fb" whether it came from a bidder. */
public final class ClickRequest extends AdRequest {
    public String networkName;
    public RtbAd rtbAd;
    public boolean fromBidder;

    @Override
    public JSONObject toJsonPayload(ConsentInfo consentInfo) throws JSONException {
        JSONObject payload = super.toJsonPayload(consentInfo);
        payload.put("n", this.networkName);
        if (this.rtbAd != null) {
            // For a click not on an RTB ad, "i" is left out entirely.
            payload.put("i", this.rtbAd.id);
        }
        payload.put("fb", this.fromBidder);
        return payload;
    }

    @Override
    public void send() throws ClientErrorException, ServerErrorException, IOException, JSONException {
        post("click");
    }

    @Override
    public String getName() {
        return "Click";
    }
}
