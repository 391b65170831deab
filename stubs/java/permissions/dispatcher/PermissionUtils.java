/*
 * Stand-in for PermissionsDispatcher's PermissionUtils (not served as a jar).
 */
package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    /** Whether context holds every one of permissions. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            // Checks each one, where the library's skips those the running Android lacks.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether a permission result granted all; an empty result (a cancelled request) did not. */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
