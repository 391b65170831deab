/*
 * Holds the advertising id and its limit-tracking flag; isValid only checks that the id is
 * non-null and non-empty, whatever limitTracking says.
 */
package app.ads.sdk.model;

/** The device's advertising id and its limit-tracking flag. */
public final class AdvertisingInfo {
    public final String advertisingId;
    public final boolean limitTracking;

    public AdvertisingInfo(String advertisingId, boolean limitTracking) {
        this.advertisingId = advertisingId;
        this.limitTracking = limitTracking;
    }

    public boolean isValid() {
        return this.advertisingId != null && !this.advertisingId.isEmpty();
    }
}
