/*
 * Stand-in for the AerServ SDK's entry point (not served as a jar). A plain stand-in: init keeps
 * the application id; the GDPR consent flag is kept in the app's preferences ("AerServSdk",
 * "gdprConsent") as the SDK keeps it across starts.
 */
package com.aerserv.sdk;

import android.app.Activity;
import android.content.Context;

public final class AerServSdk {

    static String appId;

    public static void init(Activity activity, String appId) {
        AerServSdk.appId = appId;
    }

    public static void setGdprConsentFlag(Context context, boolean consent) {
        context.getSharedPreferences("AerServSdk", Context.MODE_PRIVATE).edit().putBoolean("gdprConsent", consent).apply();
    }
}
