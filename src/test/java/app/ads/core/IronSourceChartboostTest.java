package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.ScreenTestBase;
import com.adincube.sdk.chartboost.ChartboostActivity;
import com.adincube.sdk.chartboost.ChartboostMediationAdapter;
import com.chartboost.sdk.Chartboost;
import com.ironsource.mediationsdk.IronSourceObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adapter.ironsource.ErrorConverter;
import ads.chartboost.RewardedAd;
import ads.core.config.NetworkEntry;
import ads.error.config.AdConfigException;
import adserver.AdServer;
import app.adsetup.AdsInitTest;
import app.adsetup.AdsInitializer;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.startup.AppInfo;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.interstitial.callback.AdincubeCallback;
import app.mediation.AdError;
import app.vendor.sdk.error.SdkError;
import b.u.Q;

public class IronSourceChartboostTest extends ScreenTestBase {

    private AdServer adServer;
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startAdServer() throws Exception {
        AdsInitTest.newProcess();
        adServer = new AdServer();
        app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("AD_SERVER_BASE", adServer.base()).commit();
        shadowOf(app).grantPermissions("android.permission.INTERNET");
    }

    @After
    public void stopAdServer() {
        adServer.stop();
        IronSourceObject.getInstance().loadError = null;
        AdsInitTest.newProcess();
    }

    /** Starts the SDK for the app key over a plain activity; the app's listener records the names of its calls. */
    private Activity startSdk(String appKey) throws Exception {
        AppInfo.settings = new JSONObject().put("appKey", appKey);
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        Q.a((AdincubeCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdincubeCallback.class}, (proxy, method, args) -> heard.add(method.getName())));
        AdsInitializer.getInstance().initialize(plain);
        waitFor(() -> Q.a(plain));
        return plain;
    }

    private static void clickAndClose(Dialog ad) {
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        idle();
    }

    @Test
    public void ironSourceInterstitialShowsThroughTheAppsCalls() throws Exception {
        Activity plain = startSdk("vd-isbc");
        assertEquals("is-app-key", IronSourceObject.getInstance().appKey);
        Q.b(plain);
        clickAndClose(ShadowDialog.getLatestDialog());
        assertEquals(List.of("onAdLoaded", "onAdImpression", "onAdClicked", "onAdDismissed", "onAdLoaded"), heard);
        assertEquals("IronSource", adServer.await("impression", 1).get(0).getString("n"));
    }

    @Test
    public void chartboostShowsInItsActivityWhenIronSourceHasNoFillAndLoadsRewardedVideos() throws Exception {
        IronSourceObject.getInstance().loadError = new SdkError(509, "No fill");
        Activity plain = startSdk("vd-isbc");
        Q.b(plain);
        ChartboostActivity host = Robolectric.buildActivity(ChartboostActivity.class, shadowOf(plain).getNextStartedActivity()).setup().get();
        clickAndClose(ShadowDialog.getLatestDialog());
        assertTrue(host.isFinishing());
        assertEquals(List.of("onAdLoaded", "onAdImpression", "onAdClicked", "onAdDismissed", "onAdLoaded"), heard);
        assertEquals("Chartboost", adServer.await("impression", 1).get(0).getString("n"));

        RewardedAd rewarded = new RewardedAd((ChartboostMediationAdapter) ConsentSettings.getInstance().getNetwork("Chartboost"));
        List<String> rewardedHeard = new ArrayList<>();
        rewarded.setActivity(plain);
        rewarded.parseConfig(new JSONObject("{\"l\":\"Bonus\"}"));
        rewarded.setListener(new AdLoadListener() {
            public void onAdLoaded() { rewardedHeard.add("loaded"); }
            public void onAdLoadFailed(AdError error) { rewardedHeard.add(error.message); }
        });
        rewarded.load();
        idle();
        assertTrue(rewarded.isLoaded());
        rewarded.show();
        host = Robolectric.buildActivity(ChartboostActivity.class, shadowOf(plain).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(host.isFinishing());
        assertFalse(rewarded.isLoaded());
        assertEquals(List.of("loaded"), rewardedHeard);
    }

    @Test
    public void badConfigurationsLeaveTheNetworksOutAndTheConfigurationsConsentReachesThem() throws Exception {
        startSdk("vd-isbc-bad");
        List<String> order = new ArrayList<>();
        for (NetworkEntry entry : ((AdLoadEventHolder) Q.interstitial.currentLoadRequest.loadListener).getNetworks()) {
            order.add(entry.getName());
        }
        assertEquals(List.of("Facebook"), order);
        AdNetwork ironSource = ConsentSettings.getInstance().getNetwork("IronSource");
        AdNetwork chartboost = ConsentSettings.getInstance().getNetwork("Chartboost");
        assertThrows(MissingConfigException.class, () -> ironSource.createInterstitialAdapter(app).parseConfig(null));
        assertThrows(ConfigParseException.class, () -> chartboost.createInterstitialAdapter(app).parseConfig(new JSONObject("{\"location\":\"Default\"}")));
        assertThrows(AdConfigException.class, () -> ironSource.init(app, new JSONObject()));
        assertThrows(AdConfigException.class, () -> chartboost.init(app, new JSONObject("{\"a\":\"cb-app-id\"}")));
        // IronSource: a 508 saying the instance is not there is no fill; any other 508 an integration error
        ErrorConverter errors = new ErrorConverter(null);
        assertEquals(AdError.AdErrorCode.NO_MORE_INVENTORY, errors.convertError(new SdkError(508, "does not contain instance 7")).code);
        assertEquals(AdError.AdErrorCode.INTEGRATION, errors.convertError(new SdkError(508, null)).code);

        // The configuration declines consent: both SDKs hear it
        for (AdNetwork network : List.of(ironSource, chartboost)) {
            network.getConsentDetails().applyConsent(app, AdManager.getInstance().getCachedAd(true, true).consentStatus);
        }
        assertEquals(Boolean.FALSE, IronSourceObject.getInstance().consent);
        assertTrue(Chartboost.dataCollectionRestricted);
    }
}
