/*
 * Parses the three timing values once at construction. from() supplies an empty object when there
 * is no configuration or no "rtb" key, so every default applies.
 */
package app.ad.settings.config;

import org.json.JSONObject;

import app.ads.sdk.model.consent.ConsentResult;

/**
 * How RTB ads are shown, from the configuration's optional "rtb" object: "closeDelay" (ms before
 * an interstitial may be closed, 5000; 0 for none), "minViewableMillis" (time on screen before
 * the impression counts, 1000) and "impressionTimeMillis" (a banner's impression time, 1000).
 */
public final class RtbDisplayConfig {
    public Long closeDelay;
    public long minViewableMillis;
    public long impressionTimeMillis;

    public RtbDisplayConfig(JSONObject json) {
        long delay = json.optLong("closeDelay", 5000L);
        // Zero or a negative delay becomes null; e.g. both 0 and -1 mean no close delay.
        this.closeDelay = delay > 0 ? delay : null;
        this.minViewableMillis = json.optLong("minViewableMillis", 1000L);
        this.impressionTimeMillis = json.optLong("impressionTimeMillis", 1000L);
    }

    public static RtbDisplayConfig from(ConsentResult configuration) {
        JSONObject json = configuration == null ? null : configuration.json.optJSONObject("rtb");
        return new RtbDisplayConfig(json == null ? new JSONObject() : json);
    }
}
