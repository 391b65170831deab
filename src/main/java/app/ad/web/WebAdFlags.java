/*
 * Keeps the latest value for each message key in a concurrent map, so a later message overwrites
 * an earlier one.
 */
package app.ad.web;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What a web ad said of itself in its messages: "result" (false when it could not render) and
 * "viewable", each read with a default for when it said nothing.
 */
public final class WebAdFlags {
    public final Map<String, String> values = new ConcurrentHashMap<>();

    public void put(String key, String value) {
        this.values.put(key, value);
    }

    public boolean getResult(boolean defaultValue) {
        return flag("result", defaultValue);
    }

    public boolean checkViewable(boolean defaultValue) {
        return flag("viewable", defaultValue);
    }

    private boolean flag(String key, boolean defaultValue) {
        String value = this.values.get(key);
        // parseBoolean reads anything but a case-insensitive "true" as false, e.g. "yes" gives
        // false; only an absent key gives the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
