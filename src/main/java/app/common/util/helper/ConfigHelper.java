/*
 * Static helpers shared by the screens. Most reach settings, texts and analytics through the
 * fragment's main activity; the rest build strings, bundles and manifest entries. None keeps state
 * of its own.
 */
package app.common.util.helper;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.Map;

import app.ads.sdk.integration.manifest.ManifestEditor;
import app.main.BaseMainFragment;

/** The app's helper for its settings and analytics, called from the screens. */
public class ConfigHelper {

    public static String concat(String first, String second) {
        // Plain concatenation; a null argument appears as the text "null".
        return first + second;
    }

    /** Logs an analytics event through the fragment's activity. */
    public static void logEvent(BaseMainFragment fragment, String event, Bundle params) {
        fragment.getMainActivity().getAnalytics().logEvent(event, params);
    }

    /** Whether the configured interstitial provider is the given one. */
    public static boolean isAdProvider(BaseMainFragment fragment, String provider) {
        // equals is called on provider, so a null provider throws, while a null configured
        // provider gives false.
        return provider.equals(fragment.getMainActivity().getAdProvider());
    }

    /** A number of the configuration, or the default when it is missing. */
    public static long getRemoteLong(long defaultValue, JSONObject config, String key) {
        // optLong also converts numeric strings. A missing key or a value that is not a number
        // gives defaultValue.
        return config.optLong(key, defaultValue);
    }

    /** A configured text. */
    public static String getText(BaseMainFragment fragment, String key) {
        // optString returns an empty string, not null, for a missing key.
        return fragment.getMainActivity().getStrings().optString(key);
    }

    /** The text followed by the separator, to append to. */
    public static StringBuilder withSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    /** Sets the attribute in the attributes, adds the activity with them to the manifest check and returns them. */
    public static Map<String, String> addActivityAttribute(ManifestEditor editor, String activity, Map<String, String> attributes, String name, String value) {
        // The map is changed in place, so the caller's own map gains the attribute, and that same
        // map goes to the editor.
        attributes.put(name, value);
        editor.addActivity(activity, attributes);
        return attributes;
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
