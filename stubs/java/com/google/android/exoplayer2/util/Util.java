/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): helpers. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    /** The application's name, the package and the Android release. */
    public static String getUserAgent(Context context, String applicationName) {
        // ExoPlayer's own agent also carries the app's version name and ExoPlayer's library tag.
        return applicationName + " (" + context.getPackageName() + "; Android " + Build.VERSION.RELEASE + ")";
    }
}
