package b.u;

import android.app.Activity;

import app.interstitial.callback.AdincubeCallback;

/** The SDK's public interstitial calls that the app makes. */
public class Q {

    private static AdincubeCallback listener;

    /** Whether an interstitial is ready to show. */
    public static boolean a(Activity activity) {
        return false;
    }

    /** Shows the ready interstitial. */
    public static void b(Activity activity) {
    }

    /** Sets the app's interstitial listener. */
    public static void a(AdincubeCallback callback) {
        listener = callback;
    }
}
