/*
 * Drives interstitials end to end with Robolectric, against a local ad server whose order includes
 * an RTB entry. init saves the server's base URL, grants network permissions, starts the SDK from
 * a host activity, and then polls for the interstitial order and the cached configuration. show
 * hands an ad to AdController, builds the AdActivity from the intent that the host recorded, and
 * then advances the main looper by hand. The listener writes each show event into events, and the
 * tests compare that list after each step. Timing checks use idle, which advances the looper's
 * clock.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ads.core.config.NetworkEntry;
import adserver.AdServer;
import app.ad.interstitial.PlayerControllerTest;
import app.ad.interstitial.WebInterstitialDisplayer;
import app.adsetup.AdsInitTest;
import app.adsetup.AdsInitializer;
import app.ads.core.AdManager;
import app.ads.sdk.core.config.store.NetworkOrderStore;
import app.ads.sdk.model.ad.AdFormat;
import app.drawable.AdContainer;
import rtb.BannerAd;
import rtb.InterstitialAd;
import rtb.resource.Resource;

@RunWith(RobolectricTestRunner.class)
public class RtbInterstitialTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AdServer server;
    private Activity host;
    private final List<String> events = new ArrayList<>();
    /**
     * The controller is kept here so that the shown activity is still referenced after show
     * returns.
     */
    private ActivityController<AdActivity> shown;

    private final AdController.Listener listener = new AdController.Listener() {
        public void onShown() { events.add("shown"); }
        public void onClicked() { events.add("clicked"); }
        public void onDismissed() { events.add("dismissed"); }
        public void onError(Throwable error) { events.add("error"); }
    };

    @Before
    public void init() throws Exception {
        AdsInitTest.newProcess();
        server = new AdServer();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putString("AD_SERVER_BASE", server.base()).commit();
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AdsInitializer.getInstance().initialize(host);
        // Polling stops after at most 100 rounds of 50 ms, which is about 5 s, or earlier once
        // both the interstitial order and the cached configuration exist.
        for (int i = 0; i < 100 && (NetworkOrderStore.getInstance().get(AdFormat.INTERSTITIAL) == null || AdManager.getInstance().getCachedConfig(true, true) == null); i++) {
            Thread.sleep(50);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The RTB ad of the ad server's network order, shown from the host activity. */
    private AdActivity showRtbAd() throws Exception {
        JSONObject json = null;
        for (NetworkEntry entry : NetworkOrderStore.getInstance().get(AdFormat.INTERSTITIAL).networks) {
            // The last entry named RTB wins, and json stays null if there is none.
            json = "RTB".equals(entry.getName()) ? entry.placementConfig : json;
        }
        return show(json);
    }

    private AdActivity show(JSONObject json) throws Exception {
        AdController.show(host, new InterstitialAd(json), listener);
        // Robolectric records the started activity instead of launching it, so the test builds
        // AdActivity from that intent and takes it through setup to the resumed state.
        Intent intent = shadowOf(host).getNextStartedActivity();
        shown = Robolectric.buildActivity(AdActivity.class, intent).setup();
        idle(0);
        return shown.get();
    }

    private static void idle(long millis) {
        // This advances the main looper's clock by the given time and runs every task that falls
        // due in that span; idle(0) runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The tap is a down and an up at the same point, 50 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static WebInterstitialDisplayer web(AdActivity activity) {
        // The cast holds only for ads that the web displayer shows, such as the RTB HTML ad.
        return (WebInterstitialDisplayer) activity.controller.displayer;
    }

    @Test
    public void rtbAdShowsCountsDownAndClosesOnTheBadge() throws Exception {
        AdActivity activity = showRtbAd();
        WebView webView = web(activity).webController.webView;
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Get the offer"));
        AdContainer container = web(activity).adContainer;
        // The badge count starts at 3.
        assertEquals(Integer.valueOf(3), container.badgeDrawable.count);
        idle(600);
        assertEquals(List.of("shown"), events);
        // The viewable time is counted on the wall clock
        Thread.sleep(500);
        idle(250);
        // The impression reaches the server carrying the ad's id in "i".
        assertEquals("rtb-7f31", server.await("impression", 1).get(0).getString("i"));

        // Before the delay ends neither the badge nor back closes the ad
        Rect badge = container.getBadgeRect();
        // Both close attempts are made while the badge still counts down.
        tap(container, badge.centerX(), badge.centerY());
        activity.onBackPressed();
        idle(1000);
        // One second later the count is 2 and closing is still disabled.
        assertEquals(Integer.valueOf(2), container.badgeDrawable.count);
        assertFalse(container.closeEnabled);
        // Two more seconds enable closing, and then a tap on the badge dismisses the ad.
        idle(2000);
        assertTrue(container.closeEnabled);
        tap(container, badge.centerX(), badge.centerY());
        idle(400);
        assertEquals(List.of("shown", "dismissed"), events);
        assertTrue(activity.isFinishing());
        // Dismissal also clears AdController's current ad.
        assertNull(AdController.current);
    }

    @Test
    public void closeRequestDismissesAndOnlyATappedLinkOpens() throws Exception {
        AdActivity activity = showRtbAd();
        WebView webView = web(activity).webController.webView;
        web(activity).webController.route(android.net.Uri.parse("https://advertiser.example/offer"), false);
        // A route with no earlier touch on the web view opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(webView, 100, 200);
        // After the tap, the same route opens the URL in a VIEW intent and sends a click with the
        // ad's id.
        web(activity).webController.route(android.net.Uri.parse("https://advertiser.example/offer"), false);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://advertiser.example/offer", opened.getDataString());
        assertEquals("rtb-7f31", server.await("click", 1).get(0).getString("i"));

        // A close request from the page finishes the activity, and the dismissal follows the click
        // in the event list.
        web(activity).webController.route(android.net.Uri.parse("mraid://close"), false);
        idle(400);
        assertEquals(List.of("clicked", "dismissed"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vastAdPlaysItsMediaThenClosesAndReportsAPlayerError() throws Exception {
        // The playable media file lasts 250 ms, and closing becomes possible within the 300 ms
        // that are idled.
        AdActivity activity = show(vast(PlayerControllerTest.mediaFile(folder, true)));
        assertEquals(List.of("shown"), events);
        AdContainer container = activity.controller.displayer.adContainer;
        assertFalse(container.closeEnabled);
        idle(300);
        assertTrue(container.closeEnabled);
        activity.onBackPressed();
        idle(400);
        assertEquals(List.of("shown", "dismissed"), events);

        events.clear();
        // With the broken file, the listener records only an error, and a player error report
        // names the player and the media URL.
        show(vast(PlayerControllerTest.mediaFile(folder, false)));
        JSONObject report = server.await("report/player_error", 1).get(0);
        assertEquals("ExoPlayer2", report.getString("pn"));
        assertTrue(report.getString("mu").endsWith("broken.mp4"));
        assertEquals(List.of("error"), events);
    }

    @Test
    public void rtbAdsEqualByIdAndInlineResourcesByNameAcrossTheirJson() throws Exception {
        // The banner's content is given inline as a string in "c".
        JSONObject json = new JSONObject().put("i", "rtb-b1").put("bua", false).put("c", "<p>Get the offer</p>");
        BannerAd banner = new BannerAd(json);
        // Two ads built from the same JSON are equal.
        assertEquals(banner, new BannerAd(json));
        Resource inline = banner.getAllResources().iterator().next();
        // A set holding the inline resource of each of two separately built ads has size 1, so
        // those resources are equal and share a hash code.
        assertEquals(1, new HashSet<>(List.of(inline, new BannerAd(json).getAllResources().iterator().next())).size());
        // A resource rebuilt from its own JSON equals the original and keeps its content.
        Resource rebuilt = new Resource.JsonResource(banner, inline.type, true, inline.toJson());
        assertEquals(inline, rebuilt);
        assertEquals("<p>Get the offer</p>", rebuilt.getContent());
    }

    private static JSONObject vast(File media) throws Exception {
        // The VAST ad's "cr" array lists the media file's URI.
        return new JSONObject().put("i", "vast-1").put("bua", false).put("w", "rtb").put("c", "<VAST version=\"3.0\"/>")
                .put("cr", new JSONArray().put(media.toURI().toString()));
    }
}
