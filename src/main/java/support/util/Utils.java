/*
 * Gathers three unrelated helpers: string encryption under the consent result's key, a JSON put
 * that throws unchecked exceptions, and a lookup of the newest last known location across the
 * enabled providers.
 */
package support.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.model.consent.ConsentResult;

public final class Utils {
    /**
     * AES (ECB, PKCS5 padding) under the configuration's 16-character key, in Base64. Null, so
     * the value is left out, without a configuration or key.
     */
    public static String encrypt(ConsentResult config, String text) {
        if (config == null || config.encryptionKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key is the UTF-8 bytes of the string, and AES accepts only 16, 24 or 32 of them;
            // any other length throws a GeneralSecurityException, which becomes an
            // IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(config.encryptionKey.getBytes(StandardCharsets.UTF_8), "AES"));
            // NO_WRAP keeps the Base64 output on one line with no line breaks.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the value under the key (a null value removes the key). */
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, with the key as its message.
            throw new IllegalArgumentException(key, e);
        }
    }

    /** The newest last known location of any provider; null without one or without permission. */
    public static Location getLastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Only enabled providers are asked.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // A location replaces the current best only if it is strictly newer, so on equal
                // times the earlier provider's location is kept.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Without location permission the method returns null, even if an earlier provider in
            // the loop had already given a location.
            return null;
        }
        return best;
    }
}
