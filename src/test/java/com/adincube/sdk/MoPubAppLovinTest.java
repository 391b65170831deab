/*
 * Robolectric tests that start the app's ad SDK with the ad server's orders for MoPub or AppLovin,
 * then drive it through AdSdk's static calls. showClickAndClose waits for a ready interstitial,
 * shows it, clicks the Dialog it opens, dismisses it, and compares the events logged in heard with
 * the impression the ad server received. bannerLoadedAndClicked builds a banner adapter straight
 * from an AdNetwork and records its listeners. MoPub's personal-info manager is static and is
 * cleared before every test, because the consent checks expect it to be null until MoPub's first
 * ad has loaded.
 */
package com.adincube.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.adincube.sdk.applovin.AppLovinMediationAdapter;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.mopub.common.MoPub;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.error.config.AdConfigException;
import app.ads.core.ConsentSettings;
import app.ads.core.SdkTestBase;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.banner.AbstractBannerAdapter;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.mediation.AdError;
import b.u.AdSdk;

/** MoPub and AppLovin from the app's start on the ad server's orders that name them. */
public class MoPubAppLovinTest extends SdkTestBase {

    /**
     * The activity startSdk returned; the helpers load and show ads on it, so each test sets it
     * first.
     */
    private Activity plain;

    @Before
    public void mopubNotStarted() {
        // A static field outlives a test, so clearing it makes every test begin with MoPub not yet
        // started.
        MoPub.personalInfoManager = null;
    }

    /** Shows the SDK's interstitial through the app's calls, clicks it and closes it. */
    private void showClickAndClose(String network) throws Exception {
        // Waits until the mediated interstitial has loaded, so that showInterstitial has an ad to
        // show.
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        AdSdk.showInterstitial(plain);
        // A shown ad is used up
        assertFalse(AdSdk.interstitial.shownAdapter.isLoaded());
        // The ad appears as a Dialog, and a click on the first child of its content root counts as
        // the ad click.
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        // The last "loaded" is the next ad, loaded after the dismissal, so the test waits for all
        // five events before comparing.
        waitFor(() -> heard.size() == 5);
        assertEquals(List.of("loaded", "impression", "clicked", "dismissed", "loaded"), heard);
        // The first impression the ad server got names, in its n field, the network that showed
        // the ad.
        assertEquals(network, adServer.await("impression", 1).get(0).getString("n"));
    }

    /** Loads a banner of the network and clicks its view; returns what its listeners heard. */
    private List<String> bannerLoadedAndClicked(AdNetwork network, JSONObject config) throws Exception {
        // Listener callbacks may append while waitFor reads, so a CopyOnWriteArrayList is used.
        List<String> banner = new CopyOnWriteArrayList<>();
        AbstractBannerAdapter adapter = (AbstractBannerAdapter) network.createAdapter(plain, BannerSize.BANNER_AUTO, false);
        adapter.parseConfig(config);
        // Two setListener overloads: this one hears load results, and the lambda below hears
        // clicks.
        adapter.setListener(new AdLoadListener() {
            public void onAdLoaded() { banner.add("loaded"); }
            public void onAdLoadFailed(AdError error) { banner.add("failed"); }
        });
        adapter.setListener((shown, fromBidder) -> banner.add("clicked"));
        adapter.load();
        waitFor(adapter::isLoaded);
        adapter.getView().performClick();
        // An auto-size banner reports a positive width once it has loaded.
        assertTrue(adapter.getAdSize().width > 0);
        return banner;
    }

    @Test
    public void moPubInterstitialAndBanner() throws Exception {
        plain = startSdk("vd-mopub");
        // The first ad loads with the configuration's accepted consent
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        assertTrue(MoPub.getPersonalInformationManager().canCollectPersonalInformation());
        showClickAndClose("MoPub");
        // An auto-size banner without bw/bh has the screen's width
        AdNetwork mopub = ConsentSettings.getInstance().getNetwork("MoPub");
        assertEquals(List.of("loaded", "clicked"), bannerLoadedAndClicked(mopub, new JSONObject().put("ai", "mopub-banner")));
    }

    @Test
    public void appLovinInterstitial() throws Exception {
        plain = startSdk("vd-applovin");
        showClickAndClose("AppLovin");
    }

    @Test
    public void badConfigurationsGiveWayAndConsentReachesTheNetworks() throws Exception {
        plain = startSdk("vd-bad-adapters");
        // MoPub's placement lacks "ai", AppLovin's has none: the next network shows
        assertEquals(1, AdSdk.interstitial.currentLoadRequest.networks.size());
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        AdSdk.showInterstitial(plain);
        // The one network left in the load request, Facebook, served the impression.
        assertEquals("Facebook", adServer.await("impression", 1).get(0).getString("n"));
        AdNetwork mopub = ConsentSettings.getInstance().getNetwork("MoPub");
        AdNetwork applovin = ConsentSettings.getInstance().getNetwork("AppLovin");
        // Each bad configuration has its own exception: a config without ai gives
        // ConfigParseException, a null config gives MissingConfigException, and AppLovin's
        // mediation init with only k gives AdConfigException.
        assertThrows(ConfigParseException.class, () -> mopub.createInterstitialAdapter(plain).parseConfig(new JSONObject().put("bw", 320)));
        assertThrows(MissingConfigException.class, () -> applovin.createInterstitialAdapter(plain).parseConfig(null));
        assertThrows(AdConfigException.class, () -> new AppLovinMediationAdapter().init(plain, new JSONObject().put("k", "applovin-key")));

        // Consent as the SDK's consent flow hands it on; MoPub keeps it until its SDK has started with a first ad
        Context context = RuntimeEnvironment.getApplication();
        mopub.getConsentDetails().applyConsent(context, ConsentStatus.ACCEPTED);
        assertNull(MoPub.getPersonalInformationManager());
        AbstractInterstitialAdapter first = mopub.createInterstitialAdapter(plain);
        first.parseConfig(new JSONObject().put("ai", "mopub-main"));
        first.load();
        waitFor(first::isLoaded);
        assertTrue(MoPub.getPersonalInformationManager().canCollectPersonalInformation());
        // ASKING leaves MoPub's earlier grant in place; only DECLINED revokes it.
        mopub.getConsentDetails().applyConsent(context, ConsentStatus.ASKING);
        assertTrue(MoPub.getPersonalInformationManager().canCollectPersonalInformation());
        mopub.getConsentDetails().applyConsent(context, ConsentStatus.DECLINED);
        assertFalse(MoPub.getPersonalInformationManager().canCollectPersonalInformation());
        // For AppLovin, ACCEPTED and NOT_APPLICABLE both set consent, while UNKNOWN clears it.
        applovin.getConsentDetails().applyConsent(context, ConsentStatus.ACCEPTED);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(context));
        applovin.getConsentDetails().applyConsent(context, ConsentStatus.NOT_APPLICABLE);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(context));
        applovin.getConsentDetails().applyConsent(context, ConsentStatus.UNKNOWN);
        assertFalse(AppLovinPrivacySettings.hasUserConsent(context));
        assertEquals("mopub-inc", mopub.getConsentDetails().getVendorId());
    }
}
