/*
 * Robolectric tests for the AerServ and Amazon networks: an AerServ interstitial shown and clicked
 * through the SDK, an AerServ banner built and loaded by hand, an Amazon interstitial that reports
 * no click, and a configuration in which both networks' entries are invalid, so Facebook fills the
 * order. The last test also checks which configs the AerServ adapter rejects and how consent
 * statuses are stored in AerServ's shared preferences. One listener is shared by every banner the
 * helper builds, so all load results land in the heard list from the base class.
 */
package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.adincube.sdk.amazon.AmazonMediationAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ads.core.config.NetworkEntry;
import ads.error.config.AdConfigException;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.banner.AbstractBannerAdapter;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.mediation.AdError;
import b.u.AdSdk;

/** The AerServ and Amazon networks from the app's start, with their banners, configurations and consent. */
public class AerServAmazonTest extends SdkTestBase {

    /**
     * Failures are recorded with their error code, so heard shows which error a failing banner
     * reported.
     */
    private final AdLoadListener loadListener = new AdLoadListener() {
        public void onAdLoaded() { heard.add("loaded"); }
        public void onAdLoadFailed(AdError error) { heard.add("failed " + error.code); }
    };

    /** Loads the network's banner of the size; the test hears its load and its clicks. */
    private AbstractBannerAdapter banner(Activity activity, String network, BannerSize size, String config) throws Exception {
        // The calls follow the order the adapter needs: config, then both listeners, then load.
        // idle() runs pending work so the load result is in heard before the caller asserts on it.
        AbstractBannerAdapter banner = (AbstractBannerAdapter) ConsentSettings.getInstance().getNetwork(network).createAdapter(activity, size, false);
        banner.parseConfig(new JSONObject(config));
        banner.setListener(loadListener);
        banner.setListener((adapter, bidded) -> heard.add("banner clicked"));
        banner.load();
        idle();
        return banner;
    }

    @Test
    public void aerServInterstitialShowsThroughTheAppsCallsAndItsBannerShows() throws Exception {
        Activity plain = startSdk("vd-aerserv");
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        AdSdk.showInterstitial(plain);
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        // Dismissal triggers a reload, and idle() lets it finish so the final "loaded" is in
        // heard.
        idle();
        assertEquals(List.of("loaded", "impression", "clicked", "dismissed", "loaded"), heard);
        assertEquals("AerServ", adServer.await("impression", 1).get(0).getString("n"));

        // heard is cleared so the banner's events can be asserted on their own, starting at index
        // 0.
        heard.clear();
        AbstractBannerAdapter banner = banner(plain, "AerServ", BannerSize.BANNER_320x50, "{\"p\": \"as-banner\"}");
        assertTrue(banner.isLoaded());
        View view = banner.getView();
        view.performClick();
        // The view's width must equal the 320x50 size converted for this activity.
        assertEquals(BannerSize.BANNER_320x50.toAdSize(plain).width, view.getLayoutParams().width);
        assertEquals(List.of("loaded", "banner clicked"), heard);
    }

    @Test
    public void amazonInterstitialShowsThroughTheAppsCalls() throws Exception {
        Activity plain = startSdk("vd-amazon");
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        AdSdk.showInterstitial(plain);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // Amazon's interstitial tells no clicks
        assertEquals(List.of("loaded", "impression", "dismissed", "loaded"), heard);
        assertEquals("Amazon", adServer.await("impression", 1).get(0).getString("n"));
    }

    @Test
    public void badConfigurationsLeaveTheNetworkOutAndAerServGetsTheConsent() throws Exception {
        Activity plain = startSdk("vd-aerserv-amazon-config");
        // AerServ's placement lacks "p", Amazon's settings lack "k": Facebook takes over
        List<NetworkEntry> order = ((AdLoadEventHolder) AdSdk.interstitial.currentLoadRequest.loadListener).getNetworks();
        assertEquals(1, order.size());
        assertEquals("Facebook", order.get(0).getName());
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        // Amazon's invalid settings mean the network is never registered, so the lookup returns
        // null; AerServ stays registered and only its placement was dropped.
        assertNull(ConsentSettings.getInstance().getNetwork("Amazon"));
        assertThrows(AdConfigException.class, () -> new AmazonMediationAdapter().init(plain, new JSONObject()));
        AbstractInterstitialAdapter aerServ = ConsentSettings.getInstance().getNetwork("AerServ").createInterstitialAdapter(plain);
        // A config with other fields but no "p" fails parsing.
        assertEquals(ConfigParseException.class, assertThrows(ConfigParseException.class, () -> aerServ.parseConfig(new JSONObject("{\"ebb\": true}"))).getClass());
        assertThrows(MissingConfigException.class, () -> aerServ.parseConfig(null));
        // Even with "p" present, a non-numeric "bbt" makes parsing fail, so fields other than the
        // placement are checked too.
        assertThrows(ConfigParseException.class, () -> aerServ.parseConfig(new JSONObject("{\"p\": \"as\", \"bbt\": \"soon\"}")));

        // The consent of the SDK's flow reaches AerServ's SDK; an unknown one leaves it as it was
        ConsentDetails consent = ConsentSettings.getInstance().getNetwork("AerServ").getConsentDetails();
        Application app = RuntimeEnvironment.getApplication();
        // The first status applied is the one in the cached config from the SDK's consent flow,
        // and it leaves gdprConsent false in AerServ's preference file.
        consent.applyConsent(app, AdManager.getInstance().getCachedConfig(true, true).consentStatus);
        assertFalse(app.getSharedPreferences("AerServSdk", Context.MODE_PRIVATE).getBoolean("gdprConsent", true));
        consent.applyConsent(app, ConsentStatus.ACCEPTED);
        consent.applyConsent(app, ConsentStatus.UNKNOWN);
        // Reading with a default of false proves that true is really stored after ACCEPTED, and
        // that UNKNOWN did not clear it.
        assertTrue(app.getSharedPreferences("AerServSdk", Context.MODE_PRIVATE).getBoolean("gdprConsent", false));
    }
}
