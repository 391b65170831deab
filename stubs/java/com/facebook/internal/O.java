/*
 * Stand-in for the Facebook SDK's log utility (obfuscated name, not served as a jar): logs a
 * caught exception under a tag.
 */
package com.facebook.internal;

import android.util.Log;

public final class O {
    private O() {
    }

    public static void a(String tag, Exception e) {
        Log.w(tag, e);
    }
}
