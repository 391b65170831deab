/*
 * Reads assets/ads.json on the first setting lookup and keeps it in settings; getAppKey reads
 * "appKey" and maps an empty key to null.
 */
package app.ads.sdk.startup;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** The SDK's settings shipped with the app (assets/ads.json): the app key and the ad server's base. */
public final class AppInfo {
    public static JSONObject settings;

    /** Null while there is no context or no key. */
    public static String getAppKey() {
        String key = setting("appKey");
        return key == null || key.isEmpty() ? null : key;
    }

    public static synchronized String setting(String name) {
        // While no context is set nothing is read, and a failed read leaves settings null, so
        // every later call tries again.
        if (settings == null && AppContextHolder.context != null) {
            try (InputStream in = AppContextHolder.context.getAssets().open("ads.json")) {
                settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, "assets/ads.json is unreadable", e);
            }
        }
        // With a null fallback, optString returns null for a missing key.
        return settings == null ? null : settings.optString(name, null);
    }
}
