/*
 * Stand-in for the AdMob SDK's MobileAds core (not served as a jar), under the name the code uses:
 * the SDK's start with an app id, then its mute state (in c) and volume.
 */
package d.h.b.a.g.a;

import android.content.Context;

public class QY {

    private static QY instance;

    /** Set by the start. */
    public Settings c;
    public String appId;
    public float volume = 1f;

    public static synchronized QY a() {
        if (instance == null) {
            instance = new QY();
        }
        return instance;
    }

    /** Starts the SDK for the app id. */
    public void a(Context context, String appId, Object settings, Object listener) {
        this.appId = appId;
        this.c = new Settings();
    }

    /** The app's volume, 0 to 1. */
    public void a(float volume) {
        this.volume = volume;
    }

    public static class Settings {
        public boolean muted;

        /** Mutes the app's ads. */
        public void f(boolean muted) {
            this.muted = muted;
        }
    }
}
