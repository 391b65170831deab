/* Stand-in for the Amazon Mobile Ads SDK's targeting options (not served as a jar): the floor price in thousandths. */
package com.amazon.device.ads;

public final class AdTargetingOptions {

    long floorPrice;

    /**
     * Kept but never read here, unlike in the Amazon SDK.
     */
    public void setFloorPrice(long floorPrice) {
        this.floorPrice = floorPrice;
    }
}
