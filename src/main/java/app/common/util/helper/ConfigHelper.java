package app.common.util.helper;

import android.os.Bundle;

import app.main.BaseMainFragment;

/** The app's helper for its settings and analytics, called from the screens. */
public class ConfigHelper {

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Logs an analytics event through the fragment's activity. */
    public static void logEvent(BaseMainFragment fragment, String event, Bundle params) {
        fragment.getMainActivity().getAnalytics().logEvent(event, params);
    }
}
