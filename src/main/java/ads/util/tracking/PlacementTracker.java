/*
 * An eagerly created, stateless single instance that derives request fields from a placement;
 * getInfo reads only the placement's name.
 */
package ads.util.tracking;

import app.ads.sdk.model.ad.AdResponse;

/** What requests tell the ad server of their placement. */
public final class PlacementTracker {
    public static final PlacementTracker instance = new PlacementTracker();

    public static PlacementTracker getInstance() {
        return instance;
    }

    /** The placement's name; null (left out) without a placement. */
    public String getInfo(AdResponse placement) {
        return placement == null ? null : placement.name;
    }
}
