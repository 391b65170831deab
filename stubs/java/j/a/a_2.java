/*
 * Stand-in for the permission utilities library (not served as a jar), under the name the code
 * uses.
 */
package j.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class a_2 {

    /** Whether context holds every one of permissions. */
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether a permission result granted all; an empty result (a cancelled request) did not. */
    public static boolean a(int[] grantResults) {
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
