/*
 * Stand-in for the Facebook SDK's settings (not served as a jar): the application's context and
 * its application id, as the app hands them in at its start.
 */
package app.sdk;

import android.content.Context;

public final class SdkConfig {
    private static Context context;
    private static String applicationId;

    private SdkConfig() {
    }

    public static void initialize(Context appContext, String appId) {
        context = appContext.getApplicationContext();
        applicationId = appId;
    }

    public static Context getContext() {
        return context;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
