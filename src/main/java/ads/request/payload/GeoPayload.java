/*
 * Plain location-fix fields; the numbers default to zero and provider to null.
 */
package ads.request.payload;

public final class GeoPayload {
    public double latitude;
    public double longitude;
    public long time;
    public float accuracy;
    public String provider;
}
