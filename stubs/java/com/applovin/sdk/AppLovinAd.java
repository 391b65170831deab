/* Stand-in for the AppLovin SDK's AppLovinAd (not served as a jar): an ad of a size, for a zone or none. */
package com.applovin.sdk;

public class AppLovinAd {

    public final AppLovinAdSize size;
    public final String zoneId;

    public AppLovinAd(AppLovinAdSize size, String zoneId) {
        this.size = size;
        this.zoneId = zoneId;
    }
}
