/* Stand-in for the AppLovin SDK's AppLovinSdkSettings (not served as a jar): preloading (never done here) and mute. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {

    public boolean muted;

    public AppLovinSdkSettings(Context context) {
    }

    /** The stand-in never preloads. */
    public void setAutoPreloadTypes(String types) {
    }

    /**
     * Ignored; the SDK preloads ads of these sizes.
     */
    public void setAutoPreloadSizes(String sizes) {
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
