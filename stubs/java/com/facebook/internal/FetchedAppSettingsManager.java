/*
 * Stand-in for the Facebook SDK's app-settings manager (not served as a jar): the settings of
 * each application id as the app hands them in; here the smart-login options. An id with no
 * settings has no options.
 */
package com.facebook.internal;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FetchedAppSettingsManager {
    private static final Map<String, FetchedAppSettings> SETTINGS = new HashMap<>();

    private FetchedAppSettingsManager() {
    }

    /** Sets the smart-login options of an application id. */
    public static void setSmartLoginOptions(String applicationId, Set<SmartLoginOption> smartLoginOptions) {
        SETTINGS.put(applicationId, new FetchedAppSettings(smartLoginOptions));
    }

    public static FetchedAppSettings getAppSettingsWithoutQuery(String applicationId) {
        FetchedAppSettings settings = SETTINGS.get(applicationId);
        // An id never set gives empty options; the Facebook SDK gives null for settings not
        // fetched.
        return settings != null ? settings : new FetchedAppSettings(EnumSet.noneOf(SmartLoginOption.class));
    }
}
