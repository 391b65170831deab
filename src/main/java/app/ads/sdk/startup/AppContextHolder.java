/*
 * Holds the application context statically for code that has no Context of its own; it is null
 * until the SDK's init sets it.
 */
package app.ads.sdk.startup;

import android.content.Context;

/** The application context, set by the SDK's init. */
public final class AppContextHolder {
    public static Context context;
}
