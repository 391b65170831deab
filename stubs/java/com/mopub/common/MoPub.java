/*
 * Stand-in for the MoPub SDK's MoPub entry (not served as a jar). A plain stand-in: the start
 * finishes on the main looper, where the personal-info manager (k) becomes available and the
 * listener hears it; ads load only once the start has finished.
 */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {

    /** The personal-info manager; null until the SDK has started. */
    public static PersonalInfoManager k;

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (k == null) {
                k = new PersonalInfoManager();
            }
            if (listener != null) {
                listener.onInitializationFinished();
            }
        });
    }

    public static boolean isSdkInitialized() {
        return k != null;
    }

    /** The stand-in measures no viewability. */
    public static void disableViewability(ExternalViewabilitySessionManager.ViewabilityVendor vendor) {
    }
}
