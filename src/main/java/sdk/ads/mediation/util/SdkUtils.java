/*
 * Provides precondition checks that throw IllegalStateException, and logs errors at ERROR level.
 */
package sdk.ads.mediation.util;

import app.ads.sdk.startup.Logger;

/** State checks and error logging for the AdMob adapter. */
public final class SdkUtils {
    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void logError(String message, Throwable error) {
        Logger.log(Logger.LogLevel.ERROR, message, error);
    }
}
