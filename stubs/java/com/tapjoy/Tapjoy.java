/*
 * Stand-in for the Tapjoy SDK's entry point (not served as a jar). A plain stand-in: connect()
 * answers on the main looper, connected for a non-empty SDK key and failed for an empty one;
 * placements are made here; the GDPR flag and user consent given to it are kept.
 */
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class Tapjoy {
    static Context context;
    static boolean connected;
    public static Boolean subjectToGDPR;
    public static String userConsent;

    private Tapjoy() {
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, String> flags, TJConnectListener listener) {
        // The flags are ignored here, while Tapjoy's connect reads its options from them.
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = sdkKey != null && !sdkKey.isEmpty();
            Tapjoy.context = context;
            if (connected) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    public static void subjectToGDPR(boolean subject) {
        subjectToGDPR = subject;
    }

    public static void setUserConsent(String consent) {
        userConsent = consent;
    }
}
