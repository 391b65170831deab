/*
 * Stores advertising info in a private SharedPreferences file under the keys id and lat, and reads
 * it back. Before any save, load yields a null id and limit tracking false. save writes
 * asynchronously through apply().
 */
package app.ads.sdk.startup.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.sdk.model.AdvertisingInfo;

/** Keeps the last valid advertising info across starts. */
public final class AdvertisingInfoStorage {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ads_advertising_info", Context.MODE_PRIVATE);
    }

    public static AdvertisingInfo load(Context context) {
        SharedPreferences prefs = prefs(context);
        return new AdvertisingInfo(prefs.getString("id", null), prefs.getBoolean("lat", false));
    }

    public static void save(Context context, AdvertisingInfo info) {
        prefs(context).edit().putString("id", info.advertisingId).putBoolean("lat", info.limitTracking).apply();
    }
}
