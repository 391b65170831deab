/*
 * Stand-in for the AdColony SDK's user metadata (obfuscated app.bridge.v): what the app tells of
 * its user, as JSON (a).
 */
package app.bridge;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public final class v {

    public final JSONObject a = new JSONObject();

    /** Sets the user's location. */
    public v a(Location location) {
        try {
            a.put("latitude", location.getLatitude());
            a.put("longitude", location.getLongitude());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
