package app.adsetup;

import android.app.Activity;

/** Starts the ad SDK for the app. */
public class AdsInitializer {

    private static final AdsInitializer INSTANCE = new AdsInitializer();

    public static AdsInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize(Activity activity) {
    }
}
