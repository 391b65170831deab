/* Stand-in for the AppLovin SDK's AppLovinInterstitialAd (not served as a jar): makes the interstitial dialog. */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        // Ignores sdk, unlike AppLovin's create, which builds the dialog on it.
        return new AppLovinInterstitialAdDialog(context);
    }
}
