package app.ads.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.ScreenTestBase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adserver.AdServer;
import app.adsetup.AdsInitTest;
import app.adsetup.AdsInitializer;
import app.ads.sdk.model.ad.AdLoadRequest;
import app.ads.sdk.startup.AppInfo;
import app.interstitial.callback.AdincubeCallback;
import b.u.Q;

/** The ad server's replacement for the SDK's tests, and the SDK's start over a plain activity for an app key. */
public abstract class SdkTestBase extends ScreenTestBase {

    protected AdServer adServer;
    protected final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void startAdServer() throws Exception {
        AdsInitTest.newProcess();
        adServer = new AdServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("AD_SERVER_BASE", adServer.base()).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
    }

    @After
    public void stopAdServer() {
        adServer.stop();
        AdsInitTest.newProcess();
    }

    /** Starts the SDK for the app key over a plain activity; the test's listener records what it hears. */
    protected Activity startSdk(String appKey) throws Exception {
        AppInfo.settings = new JSONObject().put("appKey", appKey);
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        Q.a(new AdincubeCallback() {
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
        AdLoadRequest request = Q.interstitial == null ? null : Q.interstitial.currentLoadRequest;
        return AdLoadRequest.isValid(request) ? (AdLoadEventHolder) request.loadListener : null;
    }
}
