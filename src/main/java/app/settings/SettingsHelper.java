/*
 * Static helpers used by the screens. They read JSON values with defaults, check whether a package
 * is installed to decide on cross promotion, and launch an app or fall back to its store page and
 * then the web store. They also open URLs, Base64-decode the promo key and record in
 * SharedPreferences that the code was copied.
 */
package app.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Reads configuration values and opens other apps and pages for the screens. */
public class SettingsHelper {

    public static String getString(JSONObject config, String key, String defaultValue) {
        // has() decides, so a key that is present returns its value as text, even an empty one.
        // Only a missing key gives defaultValue.
        return config.has(key) ? config.optString(key) : defaultValue;
    }

    public static long getLong(JSONObject config, String key, Long defaultValue) {
        // defaultValue is unboxed for optLong, so callers must pass a non-null Long.
        return config.optLong(key, defaultValue);
    }

    /** The package when it names one not installed, else null (no cross promotion). */
    public static String resolvePackage(String packageName, PackageManager packageManager) {
        // Null, empty and installed names all give null. For example, a package that is not
        // installed is returned as is, so the caller can promote it.
        return packageName == null || packageName.isEmpty() || isPackageInstalled(packageName, packageManager) ? null : packageName;
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 asks for no extra info. The call only tests whether NameNotFoundException is
            // thrown.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the installed app, or its store page when it is not installed. */
    public static void openPackage(Activity activity, String packageName) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launch
        // activity. Both cases fall back to the store page.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openStorePage(activity, packageName);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void openStorePage(Activity activity, String packageName) {
        try {
            // The market scheme needs a store app to handle it. Without one,
            // ActivityNotFoundException sends the user to the same listing on the web.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /** This app's store page, to rate it. */
    public static void openRatingPage(Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    public static void openUrl(Activity activity, String url) {
        // Not wrapped in a try, so ActivityNotFoundException from here reaches the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The promo key of the configuration is Base64 text. */
    public static String decode(String key) {
        // Base64.DEFAULT accepts line breaks in the input, and the decoded bytes are read as
        // UTF-8.
        return new String(Base64.decode(key, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** Remembers that the promo code was copied. */
    public static void recordCopy(Context context) {
        // apply() writes asynchronously, and the CODE_COPIED flag stays true until the preferences
        // are cleared.
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("CODE_COPIED", true).apply();
    }
}
