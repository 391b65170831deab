package app.adcolony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.adincube.sdk.adcolony.AdColonyMediationAdapter;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ads.core.config.NetworkEntry;
import ads.error.config.AdConfigException;
import app.ads.core.SdkTestBase;
import app.ads.core.ConsentSettings;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.banner.AbstractBannerAdapter;
import app.bridge.BridgeHost;
import app.bridge.BridgeMessage;
import app.bridge.DelegatingHandler;
import app.bridge.Event;
import app.bridge.EventListener;
import app.bridge.Logger2;
import app.bridge.MessageBus;
import app.bridge.MessageRouter;
import app.bridge.h_2;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.mediation.AdError;
import b.u.Q;

public class AdColonyAppNextTest extends SdkTestBase {

    /** Shows the SDK's interstitial, clicks it and closes it; the next one loads. */
    private void showClickAndClose(Activity plain) throws Exception {
        waitFor(() -> Q.a(plain));
        Q.b(plain);
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        waitFor(() -> heard.size() == 5);
        assertEquals(List.of("loaded", "impression", "clicked", "dismissed", "loaded"), heard);
    }

    private static void send(MessageBus bus, String type, String values) throws Exception {
        bus.dispatch(new BridgeMessage(bus, type, new JSONObject(values)));
    }

    @Test
    public void adColonyConfiguresAndItsInterstitialShowsThroughTheAppsCalls() throws Exception {
        Activity plain = startSdk("vd-adcolony");
        showClickAndClose(plain);
        assertEquals("adc-app", h_2.appKey);
        assertEquals("AdColony", adServer.await("impression", 1).get(0).getString("n"));
        assertEquals("AdColony", adServer.await("click", 1).get(0).getString("n"));
    }

    @Test
    public void appNextInterstitialShowsThroughTheAppsCallsAndItsBannerLoadsWithTheSettings() throws Exception {
        Activity plain = startSdk("vd-appnext");
        showClickAndClose(plain);
        assertEquals("AppNext", adServer.await("impression", 1).get(0).getString("n"));

        AbstractBannerAdapter banner = (AbstractBannerAdapter) ConsentSettings.getInstance().getNetwork("AppNext").createAdapter(plain, BannerSize.BANNER_AUTO, false);
        banner.parseConfig(new JSONObject("{\"p\":\"an-banner\"}"));
        banner.setListener(new AdLoadListener() {
            public void onAdLoaded() { heard.add("banner loaded"); }
            public void onAdLoadFailed(AdError error) { heard.add("banner failed"); }
        });
        banner.setListener((ad, fromBidder) -> heard.add("banner clicked"));
        banner.load();
        idle();
        banner.getView().performClick();
        assertEquals(List.of("banner loaded", "banner clicked"), heard.subList(5, 7));
        assertEquals(banner.getAdSize().height, banner.getView().getLayoutParams().height);
        // the network's settings: muted, static creatives
        assertTrue(((BannerView) banner.getView()).request.mute);
        assertEquals("static", ((BannerView) banner.getView()).request.creativeType);
    }

    @Test
    public void placementsWithoutTheirKeyGiveWayAndTheConsentReachesBothNetworks() throws Exception {
        Activity plain = startSdk("vd-adcolony-appnext");
        waitFor(() -> Q.a(plain));
        // AdColony's placement has no "z": it is left out of the order and AppNext shows
        List<String> order = new ArrayList<>();
        for (NetworkEntry entry : loader().getNetworks()) {
            order.add(entry.getName());
        }
        assertEquals(List.of("AppNext"), order);
        Q.b(plain);
        assertEquals("AppNext", adServer.await("impression", 1).get(0).getString("n"));
        AdNetwork appNext = ConsentSettings.getInstance().getNetwork("AppNext");
        assertThrows(ConfigParseException.class, () -> appNext.createInterstitialAdapter(plain).parseConfig(new JSONObject()));
        assertThrows(MissingConfigException.class, () -> appNext.createAdapter(plain, BannerSize.BANNER_320x50, false).parseConfig(null));
        // AdColony's settings need its app key and zones
        assertThrows(AdConfigException.class, () -> new AdColonyMediationAdapter().init(plain, new JSONObject("{\"z\":[]}")));

        AdNetwork adColony = ConsentSettings.getInstance().getNetwork("AdColony");
        adColony.attachContext(plain);
        adColony.getConsentDetails().applyConsent(plain, ConsentStatus.DECLINED);
        assertEquals("{\"gdpr_required\":true,\"consent_string\":\"0\"}", h_2.d().d_4.toString());
        adColony.getConsentDetails().applyConsent(plain, ConsentStatus.NOT_APPLICABLE);
        assertEquals("{\"gdpr_required\":false}", h_2.d().d_4.toString());
        appNext.getConsentDetails().applyConsent(plain, ConsentStatus.DECLINED);
        assertEquals("false", Appnext.params.get("consent"));
    }

    @Test
    public void eachBridgeHandlerActsOnAMessage() throws Exception {
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeHost host = new BridgeHost(plain);
        MessageBus web = new MessageBus();
        web.register("Log.set_log_level", new DelegatingHandler(host.bus));
        send(web, "Log.set_log_level", "{\"level\":2}");
        send(host.bus, "Log.module", "{\"module\":1,\"message\":\"quiet\"}");
        send(host.bus, "Log.error", "{\"module\":1,\"message\":\"failed\"}");
        send(host.bus, "Log.warning", "{\"module\":2,\"message\":\"slow\"}");
        assertEquals(2, Logger2.level);
        assertEquals(1, ShadowLog.getLogsForTag("AdColony").size());
        assertEquals("[1] failed", ShadowLog.getLogsForTag("AdColony").get(0).msg);
        assertEquals("[2] slow", ShadowLog.getLogsForTag("AdColony/internal").get(0).msg);

        send(host.bus, "Device.get_uuids", "{\"number\":3}");
        assertEquals(3, host.bus.sent.get(0).bundle.getJSONArray("uuids").length());

        Event event = new Event();
        event.listener = new EventListener() {
            public void onFirst(Event e) { heard.add("first"); }
            public void onSecond(Event e) { heard.add("second"); }
        };
        host.listenables.put("ad", event);
        send(host.bus, "Listener.first", "{\"id\":\"ad\"}");
        send(host.bus, "Listener.second", "{\"id\":\"ad\"}");
        send(host.bus, "Listener.first", "{\"id\":\"other\"}");
        idle();
        assertEquals(List.of("first", "second"), heard);

        // a deferred message waits for the next one sent
        send(host.bus, "Queue.defer", "{\"n\":1}");
        assertEquals(1, host.bus.sent.size());
        send(host.bus, "Queue.send", "{\"n\":2}");
        host.queue.worker.submit(() -> { }).get();
        assertEquals("[{\"n\":1},{\"n\":2}]", host.bus.sent.get(1).bundle.getJSONArray("messages").toString());

        View one = new View(plain);
        View two = new View(plain);
        new MessageRouter(host.bus, "one", one);
        new MessageRouter(host.bus, "two", two);
        send(host.bus, "View.set_visible", "{\"id\":\"one\",\"visible\":false}");
        send(host.bus, "View.set_bounds", "{\"id\":\"one\",\"x\":10,\"y\":20,\"width\":300,\"height\":250}");
        send(host.bus, "View.set_color", "{\"id\":\"two\",\"color\":\"#ff0000\"}");
        assertEquals(View.INVISIBLE, one.getVisibility());
        assertEquals(View.VISIBLE, two.getVisibility());
        assertEquals(10f, one.getX(), 0);
        assertEquals(250, one.getLayoutParams().height);
        assertEquals(0xffff0000, ((ColorDrawable) two.getBackground()).getColor());

        send(host.bus, "Action.open", "{\"url\":\"https://advertiser.example/offer\"}");
        idle();
        assertEquals("https://advertiser.example/offer", shadowOf(plain).getNextStartedActivity().getDataString());
    }
}
