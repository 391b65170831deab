/*
 * Stand-in for the Facebook SDK's fetched app settings (not served as a jar): the smart-login
 * options of one application id.
 */
package com.facebook.internal;

import java.util.Set;

public final class FetchedAppSettings {
    private final Set<SmartLoginOption> smartLoginOptions;

    FetchedAppSettings(Set<SmartLoginOption> smartLoginOptions) {
        this.smartLoginOptions = smartLoginOptions;
    }

    public Set<SmartLoginOption> getSmartLoginOptions() {
        return smartLoginOptions;
    }
}
