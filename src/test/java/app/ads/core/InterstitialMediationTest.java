/*
 * Robolectric tests of interstitial mediation. They cover the app's release flow falling back to
 * the SDK's interstitial, loading order under concurrency limits and dependencies with failing,
 * silent and lying test networks, reloading once every network has failed, a Facebook fallback
 * with its reports, and an RTB interstitial shown in AdActivity. testNetwork builds a proxy
 * network and adapter that count loads per name and behave according to that name. status looks up
 * a network's LoadStatus in the loader's order, and tick advances the main looper one second so
 * timers fire. Test networks must be put in networkClasses before startSdk, because the
 * configuration names them.
 */
package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.core.config.NetworkEntry;
import ads.core.mediation.loading.LoadStatus;
import ads.errors.load.LoadException;
import app.ad.AdActivity;
import app.ad.interstitial.WebInterstitialDisplayer;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.main.ReleasesFragment;
import b.u.AdSdk;
import free.videoder.video.downloader.R;

public class InterstitialMediationTest extends SdkTestBase {

    /**
     * Counts load calls per test network name, so a test can tell a first load from a retry.
     */
    private final Map<String, Integer> loads = new ConcurrentHashMap<>();

    /** An activity that keeps the intent it started. */
    public static class Shower extends Activity {
        /**
         * Keeps the intent instead of starting it, so the test can build AdActivity from it
         * itself.
         */
        Intent started;

        @Override
        public void startActivity(Intent intent) {
            started = intent;
        }
    }

    private static LoadStatus status(String network) {
        // Returns null when the network is not in the loader's order.
        for (NetworkEntry entry : loader().getNetworks()) {
            if (entry.getName().equals(network)) {
                return loader().getState(entry).getStatus();
            }
        }
        return null;
    }

    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A test network: Broken cannot start loading, Silent never answers, Liar says loaded without an ad. */
    private AdNetwork testNetwork(String name) {
        // One-element arrays let the lambdas capture the listener and the network, which are only
        // set after the proxies are created.
        AdLoadListener[] listener = new AdLoadListener[1];
        AdNetwork[] network = new AdNetwork[1];
        AbstractInterstitialAdapter ad = (AbstractInterstitialAdapter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AbstractInterstitialAdapter.class}, (proxy, method, args) -> {
            if (method.getName().equals("setListener")) {
                listener[0] = (AdLoadListener) args[0];
            } else if (method.getName().equals("load")) {
                // The load is counted before the name's behaviour runs, so a Broken load that
                // throws still counts; Silent neither throws nor calls back.
                loads.merge(name, 1, Integer::sum);
                if (name.equals("Broken")) {
                    throw new LoadException("no connection");
                } else if (name.equals("Liar")) {
                    listener[0].onAdLoaded();
                }
            }
            // getNetwork returns the network proxy created below, so the adapter and the network
            // point to each other.
            return method.getName().equals("getNetwork") ? network[0] : method.getReturnType() == boolean.class ? false : null;
        });
        network[0] = (AdNetwork) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdNetwork.class}, (proxy, method, args) ->
                method.getName().equals("getName") ? name : method.getName().equals("createInterstitialAdapter") ? ad : method.getReturnType() == boolean.class ? false : null);
        return network[0];
    }

    @Test
    public void appStartLoadsTheSdkInterstitialAndTheReleasesFlowShowsIt() throws Exception {
        start(true);
        activity.findViewById(R.id.btnReleases).performClick();
        idle();
        ReleasesFragment releases = (ReleasesFragment) shown();
        waitFor(() -> AdSdk.isInterstitialReady(activity));
        // The app's AdMob and FAN have nothing: its flow falls back to the SDK, whose order starts with AdMob
        activity.setAdmobClicked();
        releases.fanInterstitial.destroy();
        ReleasesFragment.showAds(releases);
        assertTrue(releases.adShown);
        closeAd(true);
        assertFalse(releases.adShown);
        assertEquals("AdMob", adServer.await("impression", 1).get(0).getString("n"));
        assertEquals("AdMob", adServer.await("click", 1).get(0).getString("n"));
        // Closed: the next ad has loaded
        assertTrue(AdSdk.isInterstitialReady(activity));
    }

    @Test
    public void failingTimedOutAndLyingNetworksGiveWayInOrderWithinLimitsAndConflicts() throws Exception {
        ConsentSettings.getInstance().networkClasses.put("Broken", () -> testNetwork("Broken"));
        ConsentSettings.getInstance().networkClasses.put("Silent", () -> testNetwork("Silent"));
        ConsentSettings.getInstance().networkClasses.put("Liar", () -> testNetwork("Liar"));
        Activity plain = startSdk("vd-rules");
        long started = System.currentTimeMillis();
        // Broken fails at once; two load at a time; Facebook requires Silent, which is loading
        assertEquals(LoadStatus.ERROR, status("Broken"));
        assertEquals(LoadStatus.LOADING, status("Silent"));
        assertEquals(LoadStatus.LOADING, status("Liar"));
        assertEquals(LoadStatus.WAITING, status("Facebook"));
        // Silent has been loaded once and not retried.
        assertEquals(1, (int) loads.get("Silent"));

        // The real-time sleep lets Silent's timeout pass, then tick() lets the loader mark it
        // TIMEOUT and start Facebook, which was waiting on it.
        Thread.sleep(400);
        tick();
        assertEquals(LoadStatus.TIMEOUT, status("Silent"));
        assertEquals(LoadStatus.LOADED, status("Facebook"));
        // Liar comes first and is not yet found out
        assertFalse(AdSdk.isInterstitialReady(plain));
        assertFalse(heard.contains("loaded"));

        // The test sleeps until about 3.1 s after start, clamped at zero, and then ticks so the
        // liar check on Liar can run.
        Thread.sleep(Math.max(0, started + 3100 - System.currentTimeMillis()));
        tick();
        assertEquals(LoadStatus.LIAR, status("Liar"));
        assertEquals("Liar", adServer.await("report/liar_network", 1).get(0).getString("n"));
        // Once Liar is marked LIAR, the loaded Facebook ad makes the interstitial ready, and
        // "loaded" is heard only now.
        assertTrue(AdSdk.isInterstitialReady(plain));
        assertEquals(List.of("loaded"), heard);
    }

    @Test
    public void anEntryWithoutTimeoutTakesTheConfigurationsAndAnOrderThatAllFailedLoadsAgain() throws Exception {
        ConsentSettings.getInstance().networkClasses.put("Broken", () -> testNetwork("Broken"));
        ConsentSettings.getInstance().networkClasses.put("Silent", () -> testNetwork("Silent"));
        Activity plain = startSdk("vd-retry");
        assertEquals(LoadStatus.LOADING, status("Silent"));
        // Silent has no "t": the configuration's timeoutMillis 300 applies
        Thread.sleep(400);
        tick();
        assertEquals(LoadStatus.TIMEOUT, status("Silent"));
        // A single "error" reaches the app when the last network in the order fails.
        assertEquals(List.of("error"), heard);
        // Every network failed: the next ready call loads the order again
        assertFalse(AdSdk.isInterstitialReady(plain));
        idle();
        assertEquals(2, (int) loads.get("Broken"));
        assertEquals(LoadStatus.LOADING, status("Silent"));
    }

    @Test
    public void facebookShowsWhenAdMobFailsAndTheAppHearsImpressionClickAndDismissal() throws Exception {
        Activity plain = startSdk("vd-fan");
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        // AdMob's code 1 is an integration error
        assertEquals(LoadStatus.ERROR, status("AdMob"));
        AdSdk.showInterstitial(plain);
        // While one is on screen there is none to show
        AdSdk.showInterstitial(plain);
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        idle();
        // Closed: the next ad has loaded
        assertEquals(List.of("loaded", "impression", "error", "clicked", "dismissed", "loaded"), heard);
        assertEquals("Facebook", adServer.await("impression", 1).get(0).getString("n"));
        assertEquals("Facebook", adServer.await("click", 1).get(0).getString("n"));
        // Loading status of the ready load and fill rate of the show
        JSONObject status = adServer.await("report/loading_status", 1).get(0);
        assertEquals("INTERSTITIAL", status.getString("af"));
        // The report lists the whole order, including AdMob, which had failed.
        assertEquals("[\"AdMob\",\"Facebook\"]", status.getJSONArray("o").toString());
        assertEquals("INTERSTITIAL", adServer.await("report/fill_rate", 1).get(0).getString("af"));
    }

    @Test
    public void theAppsShowCallShowsTheOrdersRtbInterstitial() throws Exception {
        Activity plain = startSdk("vd-rtb-inter");
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        // Shown over the activity given to show, not that of the load
        Shower other = Robolectric.buildActivity(Shower.class).setup().get();
        AdSdk.showInterstitial(other);
        assertNotNull(other.started);
        // AdActivity is built from the captured intent, the same way the system would start it.
        AdActivity shown = Robolectric.buildActivity(AdActivity.class, other.started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((WebInterstitialDisplayer) shown.controller.displayer).webController.route(Uri.parse("mraid://close"), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Only the first three entries are compared, so events after the dismissal do not affect
        // the test.
        assertEquals(List.of("loaded", "impression", "dismissed"), heard.subList(0, 3));
        assertTrue(shown.isFinishing());
    }
}
