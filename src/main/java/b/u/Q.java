package b.u;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.ads.sdk.startup.AppContextHolder;
import app.interstitial.callback.AdincubeCallback;

/** The SDK's helpers and the public interstitial calls that the app makes. */
public final class Q {

    private static AdincubeCallback listener;

    /** Whether an interstitial is ready to show. */
    public static boolean a(Activity activity) {
        return false;
    }

    /** Shows the ready interstitial. */
    public static void b(Activity activity) {
    }

    /** Sets the app's interstitial listener. */
    public static void a(AdincubeCallback callback) {
        listener = callback;
    }

    /** Whether the app holds the permission. */
    public static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The active network, null when there is none. */
    public static NetworkInfo b(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /** The debug button: shows which network filled the banner and its load timeout. */
    public static void a(String networkName, long loadTimeout) {
        Toast.makeText(AppContextHolder.context, networkName + " (timeout " + loadTimeout + " ms)", Toast.LENGTH_LONG).show();
    }
}
