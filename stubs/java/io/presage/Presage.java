/*
 * Stand-in for Ogury's Presage SDK entry point (not served as a jar). A plain stand-in: start()
 * keeps the API key it was started with; interstitials load only once it has one.
 */
package io.presage;

import android.content.Context;

public final class Presage {
    private static final Presage INSTANCE = new Presage();
    public String apiKey;

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void start(String apiKey, Context context) {
        this.apiKey = apiKey;
    }
}
