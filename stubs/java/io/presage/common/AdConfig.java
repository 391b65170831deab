/* Stand-in for Ogury's ad configuration (not served as a jar): the ad unit id. */
package io.presage.common;

public final class AdConfig {
    public final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
