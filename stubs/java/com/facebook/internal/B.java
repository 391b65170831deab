/*
 * Stand-in for the Facebook SDK's app-settings fetcher (obfuscated name, not served as a jar):
 * the settings of each application id as the app hands them in; here the smart-login options
 * (d). An id with no settings has no options.
 */
package com.facebook.internal;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class B {
    private static final Map<String, B> SETTINGS = new HashMap<>();

    public final Set<L> d;

    private B(Set<L> smartLoginOptions) {
        d = smartLoginOptions;
    }

    public static void a(String applicationId, Set<L> smartLoginOptions) {
        SETTINGS.put(applicationId, new B(smartLoginOptions));
    }

    public static B b(String applicationId) {
        B settings = SETTINGS.get(applicationId);
        return settings != null ? settings : new B(EnumSet.noneOf(L.class));
    }
}
