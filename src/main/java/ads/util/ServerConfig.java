/*
 * A preference value, when set, wins over the shipped setting, which only serves as the default of
 * getString.
 */
package ads.util;

import android.content.Context;

import app.ads.sdk.startup.AppContextHolder;
import app.ads.sdk.startup.AppInfo;

/** The ad server's base URL, ending in a slash: assets/ads.json "serverBase", or SharedPreferences SETTINGS AD_SERVER_BASE. */
public final class ServerConfig {
    public static String getBaseUrl() {
        String shipped = AppInfo.setting("serverBase");
        // Read on every call, so a changed preference takes effect on the next request.
        return AppContextHolder.context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("AD_SERVER_BASE", shipped);
    }
}
