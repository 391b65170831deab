/*
 * Starts the SDK for app keys whose order serves Tapjoy or Ogury, shows and closes the
 * interstitial, and checks the callbacks and the impression the server receives. The later steps
 * drive adapters directly: an Ogury reload failed by an SDK error, the settings each adapter
 * rejects, a Tapjoy load held while Tapjoy cannot connect, and how each consent status maps onto
 * Tapjoy's fields.
 */
package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adincube.sdk.ogury.OguryMediationAdapter;
import com.adincube.sdk.tapjoy.TapjoyMediationAdapter;
import com.tapjoy.Tapjoy;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ads.core.config.NetworkEntry;
import ads.error.config.AdConfigException;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.errors.adapter.ConfigParseException;
import app.mediation.AdError;
import app.ogury.OguryInterstitialAd;
import b.u.AdSdk;
import io.presage.Presage;

/** Tapjoy's and Ogury's interstitials from the app's start, their settings and Tapjoy's consent. */
public class TapjoyOguryTest extends SdkTestBase {

    /** Starts the SDK for the app key, shows its interstitial once it is ready and closes it. */
    private List<NetworkEntry> showAndClose(String appKey) throws Exception {
        Activity plain = startSdk(appKey);
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        // The order is taken before showing, since closing the ad starts the next load.
        List<NetworkEntry> order = AdSdk.interstitial.currentLoadRequest.networks;
        AdSdk.showInterstitial(plain);
        // Dismissed without a click, so heard gets no clicked entry.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        return order;
    }

    @Test
    public void tapjoyConnectsOnTheFirstLoadAndItsInterstitialShows() throws Exception {
        showAndClose("vd-tapjoy");
        // Closed: the next ad has loaded
        assertEquals(List.of("loaded", "impression", "dismissed", "loaded"), heard);
        assertEquals("Tapjoy", adServer.await("impression", 1).get(0).getString("n"));
    }

    @Test
    public void oguryStartsWithTheAppKeyAndShowsWhenTapjoysPlacementHasNoName() throws Exception {
        List<NetworkEntry> order = showAndClose("vd-ogury");
        assertEquals(1, order.size());
        assertEquals("Ogury", order.get(0).getName());
        // Ogury was started with the app key itself as its key.
        assertEquals("vd-ogury", Presage.getInstance().apiKey);
        assertEquals(List.of("loaded", "impression", "dismissed", "loaded"), heard);
        assertEquals("Ogury", adServer.await("impression", 1).get(0).getString("n"));

        // Shown, then loaded again: an SDK error now fails the new load
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // A second adapter, created on the network the SDK already started and used outside the
        // mediation order.
        OguryInterstitialAd ogury = (OguryInterstitialAd) ConsentSettings.getInstance().getNetwork("Ogury").createInterstitialAdapter(plain);
        ogury.setActivity(plain);
        // An empty config parses, so this adapter needs no placement.
        ogury.parseConfig(new JSONObject());
        ogury.load();
        idle();
        ogury.show();
        ShadowDialog.getLatestDialog().dismiss();
        // The listener is set only after the first show, so only the second load's outcome is
        // recorded.
        ogury.setListener(new AdLoadListener() {
            public void onAdLoaded() { heard.add("ogury loaded"); }
            public void onAdLoadFailed(AdError error) { heard.add("ogury failed " + error.message); }
        });
        ogury.load();
        // The error code 3 arrives as the failure's message and must be the newest entry in heard.
        ogury.callback.onAdError(3);
        assertEquals("ogury failed 3", heard.get(heard.size() - 1));
    }

    @Test
    public void settingsPlacementsConnectFailureAndTapjoyConsent() throws Exception {
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // Empty settings fail init for both networks, but Tapjoy accepts a k that is present even
        // when empty.
        assertThrows(AdConfigException.class, () -> new OguryMediationAdapter().init(plain, new JSONObject()));
        TapjoyMediationAdapter tapjoy = new TapjoyMediationAdapter();
        assertThrows(AdConfigException.class, () -> tapjoy.init(plain, new JSONObject()));
        tapjoy.init(plain, new JSONObject("{\"k\":\"\"}"));
        AbstractInterstitialAdapter ad = tapjoy.createInterstitialAdapter(plain);
        ad.setActivity(plain);
        // The placement key is p; without it parsing fails.
        assertThrows(ConfigParseException.class, () -> ad.parseConfig(new JSONObject()));

        // Tapjoy cannot connect: the queued placement stays queued for the next connect
        ad.parseConfig(new JSONObject("{\"p\":\"tj-interstitial\"}"));
        ad.setListener(new AdLoadListener() {
            public void onAdLoaded() { heard.add("loaded"); }
            public void onAdLoadFailed(AdError error) { heard.add("failed " + error.message); }
        });
        // Tapjoy never connects here, so load calls neither listener method and keeps the
        // placement in pendingPlacements instead.
        ad.load();
        idle();
        assertEquals(List.of(), heard);
        assertEquals(1, tapjoy.initState.pendingPlacements.size());

        ConsentDetails consent = tapjoy.getConsentDetails();
        // Consent maps as follows: ACCEPTED gives subject to GDPR with consent 1, UNKNOWN gives
        // consent 0, and NOT_APPLICABLE gives not subject to GDPR.
        consent.applyConsent(plain, ConsentStatus.ACCEPTED);
        assertEquals(true, Tapjoy.subjectToGDPR);
        assertEquals("1", Tapjoy.userConsent);
        consent.applyConsent(plain, ConsentStatus.UNKNOWN);
        assertEquals("0", Tapjoy.userConsent);
        consent.applyConsent(plain, ConsentStatus.NOT_APPLICABLE);
        assertFalse(Tapjoy.subjectToGDPR);
    }
}
