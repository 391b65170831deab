/*
 * Static helpers: hex digests of text, reading an HTTP response body whatever its status,
 * null-tolerant equality and emptiness checks, and the display size in pixels.
 */
package ads.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Helpers for hashes, HTTP answers and the screen. */
public final class HashUtil {
    /** The hex digest of the text, e.g. hash("SHA-1", name). */
    public static String hash(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // The text is hashed as UTF-8 bytes, and each byte becomes two lowercase hex digits.
            // SHA-1 therefore gives 40 characters, and a byte of 10 gives "0a".
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name becomes an unchecked IllegalArgumentException whose
            // message is that name.
            throw new IllegalArgumentException(algorithm, e);
        }
    }

    /** The answer's body, or its error body from status 400 on. */
    public static InputStream getInputStream(HttpURLConnection connection) throws IOException {
        // getErrorStream can return null when there is no error body; readString turns that into a
        // null string.
        return connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
    }

    /** The whole stream as UTF-8 text; null for no stream. */
    public static String readString(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            // The stream passed in is closed when done, even if reading fails.
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Equal, or both null. */
    public static boolean isEqual(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
