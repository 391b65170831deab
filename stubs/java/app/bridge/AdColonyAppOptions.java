/*
 * Stand-in for the AdColony SDK's app options, AdColonyAppOptions: the options' JSON given to
 * configure and the user metadata.
 */
package app.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdColonyAppOptions {

    public final JSONObject options = new JSONObject();
    public UserMetadata userMetadata;

    /** Whether the GDPR applies to the user. */
    public AdColonyAppOptions setGDPRRequired(boolean gdprRequired) {
        try {
            options.put("gdpr_required", gdprRequired);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
