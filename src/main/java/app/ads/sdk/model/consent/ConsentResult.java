/*
 * Parses the ad server's configuration object into typed fields and keeps the original JSONObject,
 * which AdConfigCache writes back. Only version is required, and every other key has a default. A
 * missing version, a wrong type or an unknown enum name all become one AdConfigException.
 * isAllowed tests a data permission and tolerates a null configuration.
 */
package app.ads.sdk.model.consent;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.error.config.AdConfigException;
import ads.model.config.DataPermission;
import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.status.ConsentStatus;

/** The SDK's configuration from the ad server ("c" of next), kept as its JSON too. */
public final class ConsentResult {
    public JSONObject json;
    public long version;
    public boolean requiresFirstConsent;
    public boolean requiresSecondConsent;
    public boolean showDebugButton;
    public boolean retryOnLoad;
    public int networkLimit;
    public Map<AdFormat, Integer> limitsByFormat = new EnumMap<>(AdFormat.class);
    public int defaultLimit;
    public long timeoutMillis;
    public long cacheTtl;
    public ConsentStatus consentStatus;
    public String consentString;
    /** 16 characters; what Utils.encrypt uses. */
    public String encryptionKey;
    public Set<DataPermission> permissions = EnumSet.noneOf(DataPermission.class);
    public boolean sendImpressionNetworkConsent;
    public boolean sendLoadingNetworkConsent;

    public static ConsentResult fromJson(JSONObject json) throws AdConfigException {
        try {
            ConsentResult config = new ConsentResult();
            config.json = json;
            // getLong throws when version is absent or not a number, so a configuration without it
            // is rejected as a whole.
            config.version = json.getLong("version");
            config.requiresFirstConsent = json.optBoolean("requiresFirstConsent");
            config.requiresSecondConsent = json.optBoolean("requiresSecondConsent");
            config.showDebugButton = json.optBoolean("showDebugButton");
            config.retryOnLoad = json.optBoolean("retryOnLoad");
            // Both limits default to 1 when absent.
            config.networkLimit = json.optInt("networkLimit", 1);
            config.defaultLimit = json.optInt("defaultLimit", 1);
            JSONObject limits = json.optJSONObject("limitsByFormat");
            for (AdFormat format : AdFormat.values()) {
                // Only formats named in limitsByFormat get an entry; with the object absent, the
                // map stays empty. A present value that is not an integer rejects the whole
                // configuration.
                if (limits != null && limits.has(format.name())) {
                    config.limitsByFormat.put(format, limits.getInt(format.name()));
                }
            }
            // timeoutMillis defaults to 10000 ms and cacheTtl to 0.
            config.timeoutMillis = json.optLong("timeoutMillis", 10000);
            config.cacheTtl = json.optLong("cacheTtl");
            // An absent status becomes UNKNOWN; an unrecognized name makes valueOf throw
            // IllegalArgumentException, which is caught below.
            config.consentStatus = ConsentStatus.valueOf(json.optString("consentStatus", "UNKNOWN"));
            // With a null fallback, optString returns null for an absent key, so consentString and
            // encryptionKey stay null when they are not sent.
            config.consentString = json.optString("consentString", null);
            config.encryptionKey = json.optString("encryptionKey", null);
            JSONArray permissions = json.optJSONArray("permissions");
            for (int i = 0; permissions != null && i < permissions.length(); i++) {
                // Each name must match a DataPermission constant, and one unknown name rejects the
                // whole configuration; because the target is an EnumSet, repeated names collapse
                // into one.
                config.permissions.add(DataPermission.valueOf(permissions.getString(i)));
            }
            config.sendImpressionNetworkConsent = json.optBoolean("sendImpressionNetworkConsent");
            config.sendLoadingNetworkConsent = json.optBoolean("sendLoadingNetworkConsent");
            return config;
        } catch (JSONException | IllegalArgumentException e) {
            throw new AdConfigException("configuration", e);
        }
    }

    public static boolean isAllowed(ConsentResult config, DataPermission permission) {
        // Returns false for a null configuration, so callers can ask before any configuration has
        // loaded.
        return config != null && config.permissions.contains(permission);
    }
}
