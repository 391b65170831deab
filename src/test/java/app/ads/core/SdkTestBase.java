/*
 * Base for the SDK tests. Before each test the process is reset and pointed at a fresh AdServer;
 * after it the server stops and the singletons are dropped again, so no test sees another's SDK.
 * startSdk sets the app key and records the interstitial callbacks in heard, and loader gives
 * tests the current load request's listener to inspect.
 */
package app.ads.core;

import android.app.Activity;

import com.ScreenTestBase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adserver.AdServer;
import app.adsetup.AdsInitTest;
import app.adsetup.AdsInitializer;
import app.ads.sdk.model.ad.AdLoadRequest;
import app.ads.sdk.startup.AppInfo;
import app.interstitial.callback.AdincubeCallback;
import b.u.AdSdk;

/** The SDK's tests: a fresh process pointed at the ad server's replacement, and the SDK started for an app key. */
public abstract class SdkTestBase extends ScreenTestBase {

    protected AdServer adServer;
    /**
     * Copy-on-write, so callbacks may add from any thread while the test thread polls and reads
     * it.
     */
    protected final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void startAdServer() throws Exception {
        adServer = AdsInitTest.newProcessWithAdServer();
    }

    @After
    public void stopAdServer() {
        adServer.stop();
        AdsInitTest.newProcess();
    }

    /** Starts the SDK for the app key over a plain activity; the test's listener records what it hears. */
    protected Activity startSdk(String appKey) throws Exception {
        // The app key must be set before initialize; with settings lacking appKey, the permission
        // check throws MissingAppIdException.
        AppInfo.settings = new JSONObject().put("appKey", appKey);
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before initialize so the first loaded callback is already recorded.
        AdSdk.setInterstitialListener(new AdincubeCallback() {
            public void onAdLoaded() { heard.add("loaded"); }
            public void onError(String error) { heard.add("error"); }
            public void onAdImpression() { heard.add("impression"); }
            public void onAdClicked() { heard.add("clicked"); }
            public void onAdDismissed() { heard.add("dismissed"); }
        });
        AdsInitializer.getInstance().initialize(plain);
        waitFor(() -> loader() != null);
        return plain;
    }

    protected static AdLoadEventHolder loader() {
        // Null until the interstitial and a valid load request both exist, which is the point
        // startSdk waits for.
        AdLoadRequest request = AdSdk.interstitial == null ? null : AdSdk.interstitial.currentLoadRequest;
        return AdLoadRequest.isValid(request) ? (AdLoadEventHolder) request.loadListener : null;
    }
}
