/*
 * Stand-in for the AdColony SDK's app options (obfuscated app.bridge.k_2): the options' JSON given
 * to configure (d_4) and the user metadata (e).
 */
package app.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public final class k_2 {

    public final JSONObject d_4 = new JSONObject();
    public v e;

    /** Whether the GDPR applies to the user. */
    public k_2 a(boolean gdprRequired) {
        try {
            d_4.put("gdpr_required", gdprRequired);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
