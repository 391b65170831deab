/*
 * Stand-in for the Facebook SDK's FacebookSdk (not served as a jar): the application's context
 * and its application id, as the app hands them in at its start.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;
    private static String applicationId;

    private FacebookSdk() {
    }

    public static void setApplicationId(String appId) {
        applicationId = appId;
    }

    public static void sdkInitialize(Context context) {
        // Reads no application id from the manifest, unlike the Facebook SDK.
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
