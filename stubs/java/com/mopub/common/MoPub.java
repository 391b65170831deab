/*
 * Stand-in for the MoPub SDK's MoPub entry (not served as a jar). A plain stand-in: the start
 * finishes on the main looper, where the personal-info manager becomes available and the
 * listener hears it; ads load only once the start has finished.
 */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {

    /** The personal-info manager; null until the SDK has started. */
    public static PersonalInfoManager personalInfoManager;

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (personalInfoManager == null) {
                personalInfoManager = new PersonalInfoManager();
            }
            if (listener != null) {
                listener.onInitializationFinished();
            }
        });
    }

    public static boolean isSdkInitialized() {
        return personalInfoManager != null;
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    /** The stand-in measures no viewability. */
    public static void disableViewability(ExternalViewabilitySessionManager.ViewabilityVendor vendor) {
    }
}
