/*
 * Stand-in for the AdColony SDK's user metadata, AdColonyUserMetadata (named apart from the
 * adapter's own AdColonyUserMetadata): what the app tells of its user, as JSON.
 */
package app.bridge;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserMetadata {

    public final JSONObject json = new JSONObject();

    /** Sets the user's location. */
    public UserMetadata setUserLocation(Location location) {
        try {
            json.put("latitude", location.getLatitude());
            json.put("longitude", location.getLongitude());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
