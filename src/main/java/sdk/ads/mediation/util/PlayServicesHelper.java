/*
 * Looks up Play services' installed version code through the package manager.
 */
package sdk.ads.mediation.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** The version of Google Play services on the device. */
public final class PlayServicesHelper {
    /** Null when Play services is not installed. */
    public static Integer getVersionCode(Context context) {
        try {
            // The package is looked up by name with no flags, and the int version code is boxed.
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
