package app.tracking.ads.events;

import android.os.Bundle;
import android.util.Log;

/** The app's analytics: events with their parameters go to the log. */
public class Analytics {

    public void logEvent(String event, Bundle params) {
        Log.i("Analytics", params == null ? event : event + " " + params);
    }
}
