package app.ads.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.ScreenTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;
import app.adsetup.AdsInitTest;

/** The SDK's tests: each in a fresh SDK process, with the ad server's replacement on loopback. */
public abstract class SdkTestBase extends ScreenTestBase {

    protected AdServer adServer;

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
}
