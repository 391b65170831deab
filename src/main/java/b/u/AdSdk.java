/*
 * Static entry point for the app's interstitial calls, plus small context and JSON helpers.
 * interstitial() builds one shared InterstitialNetworkMediationManager on first use, with its
 * stores and an AppListener, and rebinds it to the caller's activity on every call.
 * isInterstitialReady first reruns AdsInitializer, then asks the manager. The manager's results
 * flow into AppListener, which forwards them to the single AdincubeCallback set by
 * setInterstitialListener. Without a callback they are dropped.
 */
package b.u;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.core.AdManager;
import app.ads.core.ConsentSettings;
import app.ads.core.InterstitialNetworkMediationManager;
import app.ads.core.LoadingConflictManager;
import app.ads.sdk.api.exceptions.AdShowException;
import app.ads.sdk.core.MediationListener;
import app.ads.sdk.core.config.store.NetworkOrderStore;
import app.ads.sdk.core.consent.ConsentRequest;
import app.ads.sdk.startup.AppContextHolder;
import app.ads.sdk.startup.storage.AdStateStore;
import app.adsetup.AdsInitializer;
import app.interstitial.callback.AdincubeCallback;
import support.util.Utils;
import support.display.DisplayUtils;

/** The SDK's helpers and the public interstitial calls that the app makes. */
public final class AdSdk {

    /**
     * Static and shared by every caller; a later setInterstitialListener replaces the earlier
     * callback.
     */
    private static AdincubeCallback listener;
    /**
     * Created once by interstitial(Activity); reading the field directly before that gives null.
     */
    public static InterstitialNetworkMediationManager interstitial;

    /** The SDK's interstitial, showing over the activity the app last gave. */
    public static synchronized InterstitialNetworkMediationManager interstitial(Activity activity) {
        // synchronized keeps two threads from building two managers, because
        // WaitForAdThenStartTask polls readiness from a background thread.
        if (interstitial == null) {
            interstitial = new InterstitialNetworkMediationManager(activity, AdManager.getInstance(), new AdStateStore(), ConsentSettings.getInstance(), NetworkOrderStore.getInstance(), new AppListener(), LoadingConflictManager.getInstance(), null, null, new ConsentRequest(), null);
        }
        interstitial.activity = activity;
        return interstitial;
    }

    /** Whether an interstitial is ready to show; the SDK starts again when its start failed. */
    public static boolean isInterstitialReady(Activity activity) {
        // Runs on every readiness check, so a 100 ms polling loop calls initialize about ten times
        // a second.
        if (AdsInitializer.instance != null) {
            AdsInitializer.instance.initialize(activity);
        }
        return interstitial(activity).isReady();
    }

    /** Shows the ready interstitial; the listener hears an error when there is none. */
    public static void showInterstitial(Activity activity) {
        try {
            // With no ready ad, AdShowException becomes an onError call instead of propagating to
            // the app.
            interstitial(activity).show();
        } catch (AdShowException e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }

    /** Sets the app's interstitial listener. */
    public static void setInterstitialListener(AdincubeCallback callback) {
        listener = callback;
    }

    /** Whether the app holds the permission. */
    public static boolean hasPermission(Context context, String permission) {
        // Checks the calling process and this app alike.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The active network, null when there is none. */
    public static NetworkInfo getActiveNetwork(Context context) {
        // Null when no network is active, so callers must check the result.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /** dp in pixels. */
    public static int dpToPx(Context context, int dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    /** The debug button: shows which network filled the banner and its load timeout. */
    public static void showDebugToast(String networkName, long loadTimeout) {
        // Uses the stored application context, so no activity is needed. For example, AdMob with
        // 5000 shows "AdMob (timeout 5000 ms)".
        Toast.makeText(AppContextHolder.context, networkName + " (timeout " + loadTimeout + " ms)", Toast.LENGTH_LONG).show();
    }

    /** The JSON's text under the key, "" without one. */
    public static String optString(JSONObject json, String key) {
        return json.optString(key);
    }

    /** The JSON's number under the key, 0 without one. */
    public static int optInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static void put(JSONObject json, String key, JSONArray value) {
        Utils.put(json, key, value);
    }

    /** Hands the interstitial's results to the app's listener. */
    static final class AppListener implements MediationListener {
        @Override
        public void onAdReady(boolean ready, String network, AdShowException error) {
            // A ready result wins. An error is reported only when the ad is not ready and the
            // error is non-null; a not-ready result without an error reaches no one.
            if (listener != null && ready) {
                listener.onAdLoaded();
            } else if (listener != null && error != null) {
                listener.onError(error.getMessage());
            }
        }

        @Override
        public void onAdShown(String network) {
            if (listener != null) {
                listener.onAdImpression();
            }
        }

        @Override
        public void onAdClicked(String network) {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed(String network) {
            if (listener != null) {
                listener.onAdDismissed();
            }
        }
    }
}
