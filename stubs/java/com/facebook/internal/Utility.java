/*
 * Stand-in for the Facebook SDK's Utility (not served as a jar): logs a caught exception under a
 * tag.
 */
package com.facebook.internal;

import android.util.Log;

public final class Utility {
    private Utility() {
    }

    public static void logd(String tag, Exception e) {
        // Always logs, as a warning; the Facebook SDK logs only in debug mode.
        Log.w(tag, e);
    }
}
