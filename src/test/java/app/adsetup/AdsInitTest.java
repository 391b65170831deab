/*
 * Checks the SDK's start from the app's MainActivity against the AdServer: the next request it
 * sends, the configuration it caches and stores, and the reuse of that configuration when the
 * server fails. newProcess and newProcessWithAdServer, also used by SdkTestBase, clear the SDK's
 * static singletons but leave shared preferences and system settings. A second launch therefore
 * acts like a restart on the same device. The permission test calls AdManager.checkPermissions
 * directly for each missing permission or app key.
 */
package app.adsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import adserver.AdServer;
import app.ads.advertisinginfo.AdvertisingInfoManager;
import app.ads.core.AdManager;
import app.ads.core.ChannelManager;
import app.ads.core.ConsentSettings;
import app.ads.core.LoadingConflictManager;
import app.ads.sdk.api.exceptions.MissingAppIdException;
import app.ads.sdk.api.exceptions.MissingInternetPermissionException;
import app.ads.sdk.api.exceptions.MissingNetworkStatePermissionException;
import app.ads.sdk.core.config.store.NetworkOrderStore;
import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.AdLoadRequest;
import app.ads.sdk.model.consent.ConsentResult;
import app.ads.sdk.startup.AppContextHolder;
import app.ads.sdk.startup.AppInfo;
import app.ads.sdk.startup.ReportPolicy;
import b.u.AdSdk;

@RunWith(RobolectricTestRunner.class)
public class AdsInitTest {

    private AdServer server;
    private Application app;

    /** A fresh process: the SDK's singletons are gone, what it stored stays. */
    public static void newProcess() {
        // Every static the SDK holds between starts is cleared here; a field left out would keep
        // the previous start's object in the next one.
        AdsInitializer.instance = null;
        AdManager.instance = null;
        AdManager.cachedAdConfig = null;
        AdvertisingInfoManager.instance = null;
        NetworkOrderStore.instance = null;
        ChannelManager.instance = null;
        AppInfo.settings = null;
        AppContextHolder.context = null;
        AdSdk.interstitial = null;
        AdSdk.setInterstitialListener(null);
        ConsentSettings.instance = null;
        LoadingConflictManager.instance = null;
        ReportPolicy.instance = null;
    }

    /** A fresh process whose SDK is pointed at a new ad server replacement, with INTERNET and ACCESS_NETWORK_STATE granted. */
    public static AdServer newProcessWithAdServer() throws Exception {
        newProcess();
        AdServer server = new AdServer();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the AdServer's base is stored before the SDK can read
        // it.
        app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("AD_SERVER_BASE", server.base()).commit();
        // Both permissions are demanded by checkPermissions; granting them lets init go ahead.
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        return server;
    }

    @Before
    public void start() throws Exception {
        server = newProcessWithAdServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        server.stop();
    }

    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the work the activity posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private ConsentResult awaitConfig() throws InterruptedException {
        // Polls for up to 100 × 50 ms = 5 s and returns null if no configuration arrived by then.
        for (int i = 0; i < 100 && AdManager.getInstance().getCachedConfig(true, true) == null; i++) {
            Thread.sleep(50);
        }
        return AdManager.getInstance().getCachedConfig(true, true);
    }

    @Test
    public void startSendsNextAndCachesTheConfigurationAcrossStarts() throws Exception {
        // A fixed advertising id, which the next request must carry as ai.
        Settings.Secure.putString(app.getContentResolver(), "advertising_id", "38400000-8cf0-11bd-b23e-10b96e40000d");
        launch();
        JSONObject next = server.await("next", 1).get(0);
        assertEquals("vd-3f9c2a7e", next.getString("k"));
        assertEquals("INTERSTITIAL", next.getString("af"));
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", next.getString("ai"));
        assertEquals(3, awaitConfig().version);
        AdLoadRequest order = NetworkOrderStore.getInstance().get(AdFormat.INTERSTITIAL);
        assertEquals("AdMob", order.networks.get(0).getName());
        assertEquals(3, order.networks.size());
        // The first network's interstitial timeout comes from the served configuration.
        assertEquals(8000, order.networks.get(0).config.getTimeout(AdFormat.INTERSTITIAL));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("default_notification_channel"));

        // A lower version does not replace the configuration, in memory or stored
        AdManager.getInstance().setConfig(ConsentResult.fromJson(new JSONObject("{\"version\":2}")));
        assertEquals(3, AdManager.getInstance().getCachedConfig(true, true).version);

        // Next start: the ad server fails, the stored configuration is read back
        newProcess();
        // Every request now answers 500, so only the stored configuration can give version 3.
        server.forcedStatus = 500;
        MainActivity main = launch();
        assertEquals(3, AdManager.getInstance().getCachedConfig(false, false).version);
        // With the cached configuration the installed packages go out, encrypted with its key
        List<JSONObject> nexts = server.await("next", 2);
        // The second next request is the one sent with the stored configuration; the AdServer
        // exposes its payload as p.plain.
        assertTrue(nexts.get(1).getString("p.plain").contains(app.getPackageName()));

        // The app's next ready calls ask next again: the server is down, then back
        awaitStartEnded();
        // With the server stopped, the ready call starts another fetch, which must fail and end
        // before the new server is set up.
        server.stop();
        AdSdk.isInterstitialReady(main);
        awaitStartEnded();
        // A new server has a new base, so the stored base must be rewritten before the next ready
        // call, which then sends exactly one next.
        server = new AdServer();
        app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("AD_SERVER_BASE", server.base()).commit();
        AdSdk.isInterstitialReady(main);
        assertEquals(1, server.await("next", 1).size());
    }

    private static void awaitStartEnded() throws InterruptedException {
        // Waits up to 5 s for started to drop back to false; the assert fails the test if a start
        // is still running.
        for (int i = 0; i < 100 && AdsInitializer.getInstance().started; i++) {
            Thread.sleep(50);
        }
        assertFalse(AdsInitializer.getInstance().started);
    }

    @Test
    public void missingPermissionOrAppKeyStopsInit() throws Exception {
        // Set by hand, since newProcess cleared it and no launch has run yet.
        AppContextHolder.context = app;
        // The network state permission: a missing one is reported, a granted one passes without a network
        shadowOf(app).denyPermissions("android.permission.ACCESS_NETWORK_STATE");
        try {
            // The call with true fails on the denied network state permission.
            AdManager.checkPermissions(app, true);
            fail();
        } catch (MissingNetworkStatePermissionException expected) {
        }
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        // With no active network the check still passes, so it checks the permission and not
        // connectivity.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AdManager.checkPermissions(app, true);
        shadowOf(app).denyPermissions("android.permission.INTERNET");
        try {
            // With INTERNET denied, the call with false fails as well.
            AdManager.checkPermissions(app, false);
            fail();
        } catch (MissingInternetPermissionException expected) {
        }
        shadowOf(app).grantPermissions("android.permission.INTERNET");
        // Settings without appKey fail the check even with both permissions granted.
        AppInfo.settings = new JSONObject();
        try {
            AdManager.checkPermissions(app, false);
            fail();
        } catch (MissingAppIdException expected) {
        }
        launch();
        // Without an app key the launch must not reach the server; 300 ms gives a start time to
        // send anything.
        Thread.sleep(300);
        assertTrue(server.received.isEmpty());
    }
}
