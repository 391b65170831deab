/*
 * Stand-in for the AdColony SDK's entry, AdColony (the SDK is not served as a jar). A plain stand-in: configure keeps the activity, the app options, the app key and the zones;
 * an interstitial request of a configured zone is filled on the main looper, one of any other zone
 * (or before configure) is not.
 */
package app.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public final class AdColony {

    private static Activity activity;
    public static String appKey;
    private static List<String> zones = List.of();
    private static AdColonyAppOptions options;

    /** Configures AdColony (again). */
    public static void configure(Activity activity, AdColonyAppOptions options, String appKey, String[] zoneIds) {
        AdColony.activity = activity;
        AdColony.options = options;
        AdColony.appKey = appKey;
        AdColony.zones = Arrays.asList(zoneIds);
    }

    /** The app options of the last configure; null before one. */
    public static AdColonyAppOptions getAppOptions() {
        return options;
    }

    /** Requests an interstitial of the zone; the listener hears whether it was filled. */
    public static void requestInterstitial(String zone, InterstitialListener listener, Object adOptions) {
        // adOptions is ignored, and a configured zone is always filled without contacting any
        // server, unlike the real SDK, whose fill comes from its ad server.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity != null && zones.contains(zone)) {
                listener.onRequestFilled(new AdColonyInterstitial(activity, zone, listener));
            } else {
                listener.onRequestNotFilled(zone);
            }
        });
    }
}
