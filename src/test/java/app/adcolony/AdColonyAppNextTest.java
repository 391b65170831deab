/*
 * Robolectric tests that start the SDK with AdColony, AppNext or both configured, then check
 * several things through the SDK's public interstitial calls: the order of load, impression, click
 * and dismissal events, what the ad server receives, the banner's settings, which configurations
 * are rejected, and how each consent status reaches the network SDKs. Each test calls startSdk
 * with a configuration key and waits for interstitial readiness before acting. showClickAndClose
 * runs one full show cycle and expects the heard list from the base class to be empty beforehand,
 * so that it holds exactly five events afterwards.
 */
package app.adcolony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.adincube.sdk.adcolony.AdColonyMediationAdapter;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ads.core.config.NetworkEntry;
import ads.error.config.AdConfigException;
import app.adcolony.mediation.AdColonyMediationHelper;
import app.ads.core.SdkTestBase;
import app.ads.core.ConsentSettings;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.banner.AbstractBannerAdapter;
import app.bridge.BridgeLogger;
import app.bridge.AdColony;
import app.bridge.AdColonyInterstitial;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.mediation.AdError;
import b.u.AdSdk;

public class AdColonyAppNextTest extends SdkTestBase {

    /** Shows the SDK's interstitial, clicks it and closes it; the next one loads. */
    private void showClickAndClose(Activity plain) throws Exception {
        // Showing before an ad in the order has loaded would leave no dialog to click, so
        // readiness is polled first.
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        AdSdk.showInterstitial(plain);
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        // The last "loaded" comes from the reload after dismissal, so waiting for five entries
        // also covers that asynchronous step; any earlier entries in heard would make this count
        // wrong.
        waitFor(() -> heard.size() == 5);
        assertEquals(List.of("loaded", "impression", "clicked", "dismissed", "loaded"), heard);
    }

    @Test
    public void adColonyConfiguresAndItsInterstitialShowsThroughTheAppsCalls() throws Exception {
        Activity plain = startSdk("vd-adcolony");
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        // This cast relies on AdColony being the first network in this configuration's order. The
        // ad is captured while it is the loaded one, so the bridge assertions below look at the ad
        // that was actually shown.
        AdColonyInterstitial shown = ((AdColonyMediationHelper) loader().getNetworks().get(0).adapter).listenerHandler.ad;
        showClickAndClose(plain);
        assertEquals("adc-app", AdColony.appKey);
        // The shown ad's web side went through the bridge: its log level and log, a uuid, its click-through
        assertEquals(0, BridgeLogger.level);
        assertEquals("[1] Interstitial shown in zone adc-inter", ShadowLog.getLogsForTag("AdColony").get(0).msg);
        assertEquals(1, shown.host.bus.sent.get(0).bundle.getJSONArray("uuids").length());
        assertEquals("https://advertiser.example/adc-inter", shadowOf(plain).getNextStartedActivity().getDataString());
        assertEquals("AdColony", adServer.await("impression", 1).get(0).getString("n"));
        assertEquals("AdColony", adServer.await("click", 1).get(0).getString("n"));
    }

    @Test
    public void appNextInterstitialShowsThroughTheAppsCallsAndItsBannerLoadsWithTheSettings() throws Exception {
        Activity plain = startSdk("vd-appnext");
        showClickAndClose(plain);
        assertEquals("AppNext", adServer.await("impression", 1).get(0).getString("n"));

        // The adapter is built straight from the registered network rather than through a banner
        // view, so parseConfig, both listeners and load must be called here by hand, in that
        // order.
        AbstractBannerAdapter banner = (AbstractBannerAdapter) ConsentSettings.getInstance().getNetwork("AppNext").createAdapter(plain, BannerSize.BANNER_AUTO, false);
        banner.parseConfig(new JSONObject("{\"p\":\"an-banner\"}"));
        banner.setListener(new AdLoadListener() {
            public void onAdLoaded() { heard.add("banner loaded"); }
            public void onAdLoadFailed(AdError error) { heard.add("banner failed"); }
        });
        // This setListener overload takes the click listener, while the previous call took the
        // load listener; both are needed for the two events asserted below.
        banner.setListener((ad, fromBidder) -> heard.add("banner clicked"));
        banner.load();
        idle();
        banner.getView().performClick();
        // Indexes 5 and 6 follow the five interstitial events that showClickAndClose already left
        // in heard.
        assertEquals(List.of("banner loaded", "banner clicked"), heard.subList(5, 7));
        // The view's layout height must equal the height of the size the adapter reports.
        assertEquals(banner.getAdSize().height, banner.getView().getLayoutParams().height);
        // the network's settings: muted, static creatives
        assertTrue(((BannerView) banner.getView()).request.mute);
        assertEquals("static", ((BannerView) banner.getView()).request.creativeType);
    }

    @Test
    public void placementsWithoutTheirKeyGiveWayAndTheConsentReachesBothNetworks() throws Exception {
        Activity plain = startSdk("vd-adcolony-appnext");
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        // AdColony's placement has no "z": it is left out of the order and AppNext shows
        List<String> order = new ArrayList<>();
        // The loader's networks are the order actually used for loading, after entries with
        // invalid placements were dropped.
        for (NetworkEntry entry : loader().getNetworks()) {
            order.add(entry.getName());
        }
        assertEquals(List.of("AppNext"), order);
        AdSdk.showInterstitial(plain);
        assertEquals("AppNext", adServer.await("impression", 1).get(0).getString("n"));
        AdNetwork appNext = ConsentSettings.getInstance().getNetwork("AppNext");
        // An empty config fails parsing, while a null config is reported as missing, so these two
        // cases raise different exceptions.
        assertThrows(ConfigParseException.class, () -> appNext.createInterstitialAdapter(plain).parseConfig(new JSONObject()));
        assertThrows(MissingConfigException.class, () -> appNext.createAdapter(plain, BannerSize.BANNER_320x50, false).parseConfig(null));
        // AdColony's settings need its app key and zones
        assertThrows(AdConfigException.class, () -> new AdColonyMediationAdapter().init(plain, new JSONObject("{\"z\":[]}")));

        AdNetwork adColony = ConsentSettings.getInstance().getNetwork("AdColony");
        // The context is attached before consent is applied, and consent is then read back from
        // AdColony's app options as JSON.
        adColony.attachContext(plain);
        adColony.getConsentDetails().applyConsent(plain, ConsentStatus.DECLINED);
        assertEquals("{\"gdpr_required\":true,\"consent_string\":\"0\"}", AdColony.getAppOptions().options.toString());
        // NOT_APPLICABLE replaces the whole options object: the consent string left by DECLINED is
        // gone, not only the flag.
        adColony.getConsentDetails().applyConsent(plain, ConsentStatus.NOT_APPLICABLE);
        assertEquals("{\"gdpr_required\":false}", AdColony.getAppOptions().options.toString());
        appNext.getConsentDetails().applyConsent(plain, ConsentStatus.DECLINED);
        assertEquals("false", Appnext.params.get("consent"));
    }
}
