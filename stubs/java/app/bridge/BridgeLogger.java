/*
 * Part of the AdColony SDK's bridge (stand-in): the SDK's own log. A message at the set level or
 * above (0 debug .. 3 error) goes to the device log, under "AdColony" when public, else under
 * "AdColony/internal".
 */
package app.bridge;

import android.util.Log;

public final class BridgeLogger {
    public static int level = 1;

    public static void log(int module, int level, String message, boolean isPublic) {
        if (level < BridgeLogger.level) {
            return;
        }
        Log.println(Math.min(Log.ASSERT, Log.DEBUG + level), isPublic ? "AdColony" : "AdColony/internal", "[" + module + "] " + message);
    }
}
