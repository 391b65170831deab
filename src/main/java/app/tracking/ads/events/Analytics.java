/*
 * Sends analytics events only to logcat under the tag Analytics, appending the parameter Bundle
 * when one is given. track goes through the activity's single Analytics instance.
 */
package app.tracking.ads.events;

import android.os.Bundle;
import android.util.Log;

import com.MainActivity;

import app.common.util.helper.ConfigHelper;

/** The app's analytics: events with their parameters go to the log. */
public class Analytics {

    public void logEvent(String event, Bundle params) {
        Log.i("Analytics", params == null ? event : event + " " + params);
    }

    /** Logs an ad event (CLICK, IMPRESSION) of a network. */
    public static void track(MainActivity activity, String event, String network) {
        // The network name is the only parameter, stored under the key network.
        activity.getAnalytics().logEvent(event, ConfigHelper.bundleOf("network", network));
    }

    /** A new AdMob ad request. */
    public static com.google.android.gms.ads.AdRequest buildRequest(MainActivity activity) {
        return new com.google.android.gms.ads.AdRequest.Builder().build();
    }
}
