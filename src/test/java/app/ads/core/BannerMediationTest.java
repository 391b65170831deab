/*
 * Robolectric tests of banner mediation through the SDK's BannerView. They cover which network's
 * banner shows when others are too tall, fail or falsely report a load, the debug button and
 * refresh, click forwarding from an RTB web banner, and the reports sent to the ad server.
 * startBanner sets the app key, initializes the SDK, places an auto-size BannerView in an activity
 * and loads it, and recorder turns each MediationListener callback into a string in heard.
 * testNetwork registers a proxy network whose TestBanner adapter behaves in one scripted way, so a
 * test can add a network with exactly the failure it needs. Tests then wait for the banner to gain
 * a child and compare heard with the expected sequence.
 */
package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;


import com.adincube.sdk.facebook.FacebookMediationAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.errors.load.LoadException;
import app.ads.sdk.api.BannerView;
import app.ads.sdk.api.exceptions.AdShowException;
import app.ads.sdk.core.MediationListener;
import app.ads.sdk.example.BannerExampleActivity;
import app.ads.sdk.model.ad.AdSize;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.banner.AbstractBannerAdapter;
import app.ads.sdk.network.banner.BannerEventListener;
import app.adsetup.AdsInitializer;
import app.ads.sdk.startup.AppInfo;
import com.google.android.gms.ads.AdView;

public class BannerMediationTest extends SdkTestBase {

    /**
     * Callbacks may add entries while a test reads the list, which CopyOnWriteArrayList allows
     * without locking; this class's recorders and assertions all use this field.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    /** An auto-size SDK banner filling a plain activity, for the app key; the listener records what it hears. */
    private BannerView startBanner(String appKey) throws Exception {
        // The app key must be set before initialize, because it selects the configuration the SDK
        // uses.
        AppInfo.settings = new JSONObject().put("appKey", appKey);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsInitializer.getInstance().initialize(activity);
        BannerView banner = new BannerView(activity, BannerSize.BANNER_AUTO);
        activity.setContentView(banner);
        // The listener is attached before load, so the ready and shown callbacks of the first load
        // are recorded.
        banner.setListener(recorder(""));
        banner.load();
        return banner;
    }

    /** A listener recording what it hears into heard, each line after the prefix. */
    private MediationListener recorder(String prefix) {
        return new MediationListener() {
            // A ready callback with no ad records the exception's simple name, for example
            // "none:NoAdAvailableException", which the tests match as text.
            public void onAdReady(boolean ready, String network, AdShowException error) { heard.add(prefix + (ready ? "ready:" + network : "none:" + error.getClass().getSimpleName())); }
            public void onAdShown(String network) { heard.add(prefix + "shown:" + network); }
            public void onAdClicked(String network) { heard.add(prefix + "clicked:" + network); }
            public void onAdClosed(String network) { heard.add(prefix + "closed:" + network); }
        };
    }

    /** A test network "Test": "lie" says loaded without an ad, "throw" loads but its view fails, "fail" cannot load. */
    private static void testNetwork(String name, String behaviour) {
        // The proxy answers only getName and createAdapter; every other boolean method returns
        // false and any other method returns null.
        AdNetwork network = (AdNetwork) Proxy.newProxyInstance(BannerMediationTest.class.getClassLoader(), new Class<?>[] {AdNetwork.class}, (proxy, method, args) ->
                method.getName().equals("getName") ? name : method.getName().equals("createAdapter") ? new TestBanner((AdNetwork) proxy, behaviour) : method.getReturnType() == boolean.class ? false : null);
        // Registering a supplier under the name lets a configuration that lists this name build
        // the proxy, so testNetwork must run before the SDK starts.
        ConsentSettings.getInstance().networkClasses.put(name, () -> network);
    }

    /**
     * A banner adapter whose outcome depends only on behaviour. "fail" throws from load, and any
     * other value calls onAdLoaded at once. Only "throw" reports isLoaded true, and getView always
     * throws. So "lie" reports a load that isLoaded then denies, while "throw" passes that check
     * but fails once its view is taken.
     */
    static final class TestBanner extends AbstractBannerAdapter {
        final AdNetwork network;
        final String behaviour;
        AdLoadListener listener;

        TestBanner(AdNetwork network, String behaviour) { this.network = network; this.behaviour = behaviour; }
        public void setListener(BannerEventListener listener) { }
        public View getView() { throw new IllegalStateException("no view"); }
        public AdSize getAdSize() { return null; }
        public boolean checkBannerHeight(Context context, View view, String networkId) { return true; }
        public AdNetwork getNetwork() { return network; }
        public boolean supports(TrackedEvent event) { return false; }
        public void setListener(AdLoadListener listener) { this.listener = listener; }
        public boolean isLoaded() { return behaviour.equals("throw"); }
        public void parseConfig(JSONObject config) { }
        public Ad getConfig() { return null; }
        public void checkIntegration() { }
        public void setOptions(AdEventListener listener) { }
        public void destroy() { }
        /**
         * The load listener must be set first, because load calls it directly.
         */
        public void load() throws LoadException {
            if (behaviour.equals("fail")) {
                throw new LoadException("no connection");
            }
            listener.onAdLoaded();
        }
    }

    @Test
    public void theExampleShowsTheFirstBannerThatFitsAndASecondBannerKeepsItsOwnAds() throws Exception {
        // The example activity creates and loads its own banner, so the key has to be set before
        // the activity is built.
        AppInfo.settings = new JSONObject().put("appKey", "vd-banner-tall");
        BannerExampleActivity example = Robolectric.buildActivity(BannerExampleActivity.class).setup().get();
        // The "1 " and "2 " prefixes keep the two banners' events apart in the same list.
        example.banner.setListener(recorder("1 "));
        // RTB's banner (120dp) is too high for an auto-size banner: AdMob's, loaded after, shows
        waitFor(() -> example.banner.getChildCount() == 1);
        assertTrue(example.banner.getChildAt(0) instanceof AdView);
        assertEquals("AdMob", adServer.await("impression", 1).get(0).getString("n"));
        // heard is cleared so the expected list below holds only events from after the first
        // banner showed.
        heard.clear();

        BannerView second = new BannerView(example, BannerSize.BANNER_AUTO);
        ((ViewGroup) example.banner.getParent()).addView(second);
        second.setListener(recorder("2 "));
        second.load();
        waitFor(() -> second.getChildCount() == 1);
        // Clicks go to the first banner, then the second, then the first again after the second is
        // destroyed, giving three clicks in heard and three at the ad server.
        example.banner.getChildAt(0).performClick();
        second.getChildAt(0).performClick();
        second.destroy();
        example.banner.getChildAt(0).performClick();
        idle();
        // The second banner first reports no ad, then shows an AdMob ad of its own. After it is
        // destroyed, only the first banner's click is heard.
        assertEquals(List.of("2 none:NoAdAvailableException", "2 shown:AdMob", "2 ready:AdMob", "1 clicked:AdMob", "2 clicked:AdMob", "1 clicked:AdMob"), heard);
        assertEquals(3, adServer.await("click", 3).size());
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp")
    public void aBannerTooHighOrFailingGivesWayWithTheDebugButtonAndARefreshLoadsAgain() throws Exception {
        // With "throw", Test's load succeeds and passes isLoaded, but taking its view fails when
        // the banner tries to show it.
        testNetwork("Test", "throw");
        BannerView banner = startBanner("vd-banner");
        waitFor(() -> banner.getChildCount() == 1);
        // Facebook's auto banner is 90dp high on a screen this wide, more than its height allows;
        // Test's view fails and AdMob, still loading then, shows once loaded
        ViewGroup wrapper = (ViewGroup) banner.getChildAt(0);
        View adMob = wrapper.getChildAt(0);
        assertTrue(adMob instanceof AdView);
        wrapper.getChildAt(1).performClick();
        // The toast names the network shown and its timeout.
        assertEquals("AdMob (timeout 7000 ms)", ShadowToast.getTextOfLatestToast());
        List<String> shown = List.of("none:NoAdAvailableException", "shown:AdMob", "ready:AdMob");
        assertEquals(shown, heard);

        // Advancing the main looper 30 seconds triggers a refresh, which repeats the same three
        // events and puts a new AdMob view in the wrapper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> heard.size() == 6);
        assertEquals(shown, heard.subList(3, 6));
        assertTrue(((ViewGroup) banner.getChildAt(0)).getChildAt(0) != adMob);
        // There are two impressions, one for each AdMob banner shown.
        assertEquals(2, adServer.await("impression", 2).size());
    }

    @Test
    public void aClickOnAnRtbBannerReachesTheListenerAndTheAdServer() throws Exception {
        BannerView banner = startBanner("vd-rtb");
        waitFor(() -> banner.getChildCount() == 1);
        // An RTB banner is shown as a WebView, whose client handles the click below.
        WebView ad = (WebView) banner.getChildAt(0);
        // The impression timer (500 ms here) ends with the ad viewable
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        JSONObject impression = adServer.await("impression", 1).get(0);
        assertEquals("RTB", impression.getString("n"));
        assertEquals("rtb-b1", impression.getString("i"));

        Uri link = Uri.parse("https://advertiser.example/offer");
        // A WebResourceRequest whose every method returns the link, so getUrl yields the
        // advertiser URL without a real request.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> link);
        // Calling the client's shouldOverrideUrlLoading directly acts as a navigation from inside
        // the ad, which counts as a click.
        shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, request);
        idle();
        assertEquals(List.of("shown:RTB", "ready:RTB", "clicked:RTB"), heard);
        // The click opens the link as an activity started from the banner's activity.
        assertEquals(link, shadowOf((Activity) banner.getContext()).getNextStartedActivity().getData());
        JSONObject click = adServer.await("click", 1).get(0);
        assertEquals("rtb-b1", click.getString("i"));
        // The click adds no second impression.
        assertEquals(1, adServer.received.get("impression").size());
    }

    @Test
    public void impressionClickLoadingStatusFillRateAndLiarReachTheAdServer() throws Exception {
        testNetwork("Test", "lie");
        BannerView banner = startBanner("vd-banner");
        waitFor(() -> banner.getChildCount() == 1);
        // The time of the show is taken here, and the liar check below is awaited relative to it.
        long started = System.currentTimeMillis();
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        idle();
        assertEquals(List.of("shown:Facebook", "ready:Facebook", "clicked:Facebook"), heard);
        assertEquals("Facebook", adServer.await("impression", 1).get(0).getString("n"));
        assertEquals("Facebook", adServer.await("click", 1).get(0).getString("n"));
        JSONObject status = adServer.await("report/loading_status", 1).get(0);
        assertEquals("[\"Facebook\",\"Test\",\"AdMob\"]", status.getJSONArray("o").toString());
        // Facebook loaded, Test said so and is being checked
        assertEquals(5, status.getJSONArray("ls").getJSONObject(0).getInt("s"));
        assertEquals(4, status.getJSONArray("ls").getJSONObject(1).getInt("s"));
        assertEquals(2, status.getInt("rc"));
        JSONObject fillRate = adServer.await("report/fill_rate", 1).get(0);
        assertEquals("BANNER", fillRate.getString("af"));
        assertEquals(2, fillRate.getInt("rc"));

        // The test sleeps in real time until about 3.1 s after the show, clamped at zero if that
        // time has passed, then idles the looper so the liar check can run and report Test.
        Thread.sleep(Math.max(0, started + 3100 - System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Test", adServer.await("report/liar_network", 1).get(0).getString("n"));
    }

    @Test
    public void withEveryNetworkFailedTheBannerIsSkipped() throws Exception {
        // Registering a failing "RTB" replaces that network for this test, so its load throws;
        // with every network failed, the banner reports AdSkippedException instead of
        // NoAdAvailableException.
        testNetwork("RTB", "fail");
        startBanner("vd-rtb");
        waitFor(() -> !heard.isEmpty());
        assertEquals(List.of("none:AdSkippedException"), heard);
    }

    @Test
    public void aFacebookBannerLoadingAgainIsNotLoadedBeforeItsNewAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The banner is built directly from the Facebook adapter, without initializing the SDK.
        AbstractBannerAdapter banner = (AbstractBannerAdapter) new FacebookMediationAdapter().createAdapter(activity, BannerSize.BANNER_320x50, false);
        banner.parseConfig(new JSONObject().put("p", "fan-banner"));
        banner.load();
        idle();
        assertTrue(banner.isLoaded());
        // A second load clears the loaded state at once, so the old ad is never reported as loaded
        // while the new one loads; idle() then lets the new load complete.
        banner.load();
        assertFalse(banner.isLoaded());
        idle();
        assertTrue(banner.isLoaded());
    }

    @Test
    public void moPubsBannerShowsThroughTheBannerView() throws Exception {
        BannerView banner = startBanner("vd-mopub");
        waitFor(() -> banner.getChildCount() == 1);
        assertEquals(List.of("shown:MoPub", "ready:MoPub"), heard);
    }
}
