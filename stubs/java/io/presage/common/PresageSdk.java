/* Stand-in for Ogury's later SDK entry point (not served as a jar): starts Presage with the API key. */
package io.presage.common;

import android.content.Context;

import io.presage.Presage;

public final class PresageSdk {
    private PresageSdk() {
    }

    public static void init(Context context, String apiKey) {
        Presage.getInstance().start(apiKey, context);
    }
}
