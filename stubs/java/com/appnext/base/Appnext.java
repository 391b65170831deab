/* Stand-in for the AppNext SDK's start and parameters (not served as a jar): ads load only once it has started. */
package com.appnext.base;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Appnext {
    public static Context context;
    public static final Map<String, String> params = new ConcurrentHashMap<>();

    public static void init(Context context) {
        Appnext.context = context;
    }

    public static void setParam(String key, String value) {
        params.put(key, value);
    }
}
