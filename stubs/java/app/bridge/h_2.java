/*
 * Stand-in for the AdColony SDK's entry (obfuscated app.bridge.h_2; the SDK is not served as a
 * jar). A plain stand-in: configure keeps the activity, the app options, the app key and the zones;
 * an interstitial request of a configured zone is filled on the main looper, one of any other zone
 * (or before configure) is not.
 */
package app.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public final class h_2 {

    private static Activity activity;
    public static String appKey;
    private static List<String> zones = List.of();
    private static k_2 options;

    /** Configures AdColony (again). */
    public static void a(Activity activity, k_2 options, String appKey, String[] zoneIds) {
        h_2.activity = activity;
        h_2.options = options;
        h_2.appKey = appKey;
        h_2.zones = Arrays.asList(zoneIds);
    }

    /** The app options of the last configure; null before one. */
    public static k_2 d() {
        return options;
    }

    /** Requests an interstitial of the zone; the listener hears whether it was filled. */
    public static void a(String zone, InterstitialListener listener, Object adOptions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity != null && zones.contains(zone)) {
                listener.onRequestFilled(new o(activity, zone, listener));
            } else {
                listener.onRequestNotFilled(zone);
            }
        });
    }
}
