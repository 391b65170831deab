/*
 * Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds (not served as a jar): the
 * SDK's start, and whether the code runs in the SDK's own ":adnw" process.
 */
package com.facebook.ads;

import android.app.Application;
import android.content.Context;

public class AudienceNetworkAds {

    public static boolean initialized;

    public static boolean isInAdsProcess(Context context) {
        return Application.getProcessName().endsWith(":adnw");
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
