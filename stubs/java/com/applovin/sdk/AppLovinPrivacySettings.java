/* Stand-in for the AppLovin SDK's AppLovinPrivacySettings (not served as a jar): keeps the user's consent. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {

    private static boolean userConsent;

    public static void setHasUserConsent(boolean consent, Context context) {
        userConsent = consent;
    }

    public static boolean hasUserConsent(Context context) {
        return userConsent;
    }
}
