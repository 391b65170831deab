/*
 * Persists the SDK's configuration between app starts: save writes the configuration's JSON under
 * the key "config" in a private preferences file named "ads_" plus the cache name, and load parses
 * it back through ConsentResult.fromJson. Both go through prefs, which reads the static
 * application context, so that context must be set before either is called.
 */
package app.ads.sdk.core.config.cache;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.ads.sdk.model.consent.ConsentResult;
import app.ads.sdk.startup.AppContextHolder;
import app.ads.sdk.startup.Logger;

/** Keeps the configuration across starts, as its JSON in SharedPreferences "ads_" + name. */
public final class AdConfigCache {
    public final String name;

    public AdConfigCache(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences("ads_" + this.name, Context.MODE_PRIVATE);
    }

    /** Null when nothing, or nothing readable, is stored. */
    public ConsentResult load() {
        String json = prefs().getString("config", null);
        try {
            // A stored string that is not JSON, or not a valid configuration, is logged and
            // treated like an empty cache, so a caller only ever has to handle null.
            return json == null ? null : ConsentResult.fromJson(new JSONObject(json));
        } catch (JSONException | AdConfigException e) {
            Logger.log(Logger.LogLevel.WARNING, "Stored configuration dropped", e);
            return null;
        }
    }

    public void save(ConsentResult config) {
        // apply writes asynchronously, and config.json must be non-null, as it is for any result
        // of fromJson.
        prefs().edit().putString("config", config.json.toString()).apply();
    }
}
