/* Stand-in for the AppLovin SDK's AppLovinAdClickListener (not served as a jar). */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
