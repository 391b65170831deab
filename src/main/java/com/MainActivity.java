/*
 * Loads assets/settings.json once in onCreate and splits it into the config, texts and ad id
 * objects that fragments read through getters; the flag getters read the settings on each call. It
 * starts the ad SDK and Analytics. On a fresh start only, it then shows PrivacyFragment, or the
 * start screen if PRIVACY_ACCEPTED is stored. sendDeviceInfo posts device details as JSON on a
 * worker thread, then switches to the start screen on the UI thread whether or not the post
 * succeeded.
 */
package com;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.main.LoginFragment;
import app.main.PrivacyFragment;
import app.tracking.ads.events.Analytics;
import free.videoder.video.downloader.R;

/**
 * The program's start: shows the privacy screen until it is accepted, then the start screen.
 * Settings ship in assets/settings.json; SharedPreferences SETTINGS may point the API base elsewhere.
 */
public class MainActivity extends FragmentActivity {

    private JSONObject settings;
    private JSONObject remoteConfig;
    private JSONObject texts;
    private AdConfig adConfig;
    private Analytics analytics;
    /** Set once an AdMob ad was clicked; AdMob is then passed over. */
    private boolean admobClicked;

    /** The ad ids from the settings. */
    public static class AdConfig {
        public String admobUnitId;
        public String fanPlacementId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Throws IllegalStateException when the asset is missing or not valid JSON, so the
        // activity cannot start without it.
        settings = readSettings();
        remoteConfig = settings.optJSONObject("config");
        texts = settings.optJSONObject("texts");
        // The settings must hold an ads object: optJSONObject returns null without one, and the
        // reads below would then throw.
        JSONObject ads = settings.optJSONObject("ads");
        adConfig = new AdConfig();
        adConfig.admobUnitId = ads.optString("admobUnitId");
        adConfig.fanPlacementId = ads.optString("fanPlacementId");
        // The ad SDK starts before any fragment is shown, on every create, restores included.
        app.adsetup.AdsInitializer.getInstance().initialize(this);
        analytics = new Analytics();
        // On recreation the FragmentManager restores the fragment that was shown, so no new one is
        // added here.
        if (savedInstanceState != null) {
            return;
        }
        if (getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("PRIVACY_ACCEPTED", false)) {
            showStartScreen();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentContainer, new PrivacyFragment(), "privacyFragment");
            transaction.commit();
        }
    }

    private JSONObject readSettings() {
        try (InputStream in = getAssets().open("settings.json")) {
            // readAllBytes loads the whole asset, and the text is decoded as UTF-8 before parsing.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("assets/settings.json is unreadable", e);
        }
    }

    /** The start screen, once privacy is accepted. */
    public void showStartScreen() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container, such as the privacy screen.
        transaction.replace(R.id.fragmentContainer, new LoginFragment(), "loginFragment");
        transaction.commit();
    }

    /** Flags, numbers and strings of the app's configuration. */
    public JSONObject getRemoteConfig() {
        return remoteConfig;
    }

    /** The configured texts. */
    public JSONObject getStrings() {
        return texts;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    /** The interstitial provider: admob, fan or adincube. */
    public String getAdProvider() {
        // Gives empty text when the key is missing.
        return settings.optString("adProvider");
    }

    /** Added to every typed query. */
    public String getSearchSuffix() {
        return settings.optString("searchSuffix");
    }

    /**
     * optBoolean gives false for a missing key, so each of these flags is off unless the settings
     * set it to true.
     */
    public boolean isReleasesHidden() {
        return settings.optBoolean("releasesHidden");
    }

    public boolean isStreamEnabled() {
        return settings.optBoolean("streamEnabled");
    }

    public boolean isDebugMode() {
        return settings.optBoolean("debug");
    }

    public boolean isAdsEnabled() {
        return settings.optBoolean("adsEnabled");
    }

    public boolean isAdmobClicked() {
        return admobClicked;
    }

    public void setAdmobClicked() {
        admobClicked = true;
    }

    /** Whether a network was found with an ad ready. */
    public boolean isAdAvailable(String network) {
        // Only checks that a network name was found; null means no ad.
        return network != null;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    /** The back end's base URL, ending in a slash. */
    public String getApiBase() {
        // A stored API_BASE wins over the asset's apiBase, which is only the default.
        return getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("API_BASE", settings.optString("apiBase"));
    }

    /** Sends the device's info to the back end, then moves on to the start screen. */
    public void sendDeviceInfo() {
        // Plain concatenation, so the base must end in a slash. For example, a base ending in api/
        // gives api/device.
        final String url = getApiBase() + "device";
        final JSONObject info = new JSONObject();
        try {
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("sdk", Build.VERSION.SDK_INT);
            info.put("language", Locale.getDefault().getLanguage());
            info.put("country", Locale.getDefault().getCountry());
            info.put("package", getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Android throws NetworkOnMainThreadException for network I/O on the UI thread, so the
        // POST runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(info.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // Reading the response code makes the request complete; the code itself is not
                    // checked.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException e) {
                    // A failure is only logged, and the flow still continues to the start screen.
                    android.util.Log.w("MainActivity", "device info not sent", e);
                }
                // Fragment transactions belong on the UI thread, hence the post back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showStartScreen();
                    }
                });
            }
        }).start();
    }
}
