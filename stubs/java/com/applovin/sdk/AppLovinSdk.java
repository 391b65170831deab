/*
 * Stand-in for the AppLovin SDK's AppLovinSdk (not served as a jar): one instance per SDK key,
 * with its settings and its ad service.
 */
package com.applovin.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {

    private static final Map<String, AppLovinSdk> instances = new HashMap<>();
    public final String sdkKey;
    private final AppLovinSdkSettings settings;
    private final AppLovinAdService adService;

    private AppLovinSdk(String sdkKey, AppLovinSdkSettings settings) {
        this.sdkKey = sdkKey;
        this.settings = settings;
        this.adService = new AppLovinAdService(sdkKey);
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return instances.computeIfAbsent(sdkKey, key -> new AppLovinSdk(key, settings));
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }
}
