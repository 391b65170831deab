/*
 * Plugs two proxy networks into the SDK: Taker, which supports the IAB consent string, and Plain,
 * which does not. The tests check what consent each hears before it loads, under the
 * configuration's own consent, the app's external vendor lists, and Ogury's consent form. They
 * also check what AdMob's adapter puts in its request and the consent sent with the impression.
 * iab and bits build version 1 consent strings from bit patterns, which the last test feeds to
 * VendorConsentDecoder for bitfield, range and malformed cases.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Base64;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.ogury.consent.manager.ConsentManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.core.config.NetworkEntry;
import ads.core.mediation.loading.LoadStatus;
import app.ads.core.SdkTestBase;
import app.ads.core.ConsentSettings;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.ads.sdk.startup.AppInfo;
import app.adsetup.AdsInitializer;
import b.u.AdSdk;
import d.c.a.B.consent.VendorConsentDecoder;
import mediation.admob.AdMobInterstitialAdapter;

public class ConsentTest extends SdkTestBase {

    /** What each test network's consent handler and adapter were told, in order. */
    private final Map<String, List<String>> heard = new ConcurrentHashMap<>();
    /** Vendors 1 to 40 by bitfield: 31 consents. */
    private static final String BITFIELD_31 = iab(bits(40, 16) + "0" + "0".repeat(30) + "1" + "0".repeat(9));

    /** An IAB consent string (version 1, the header's other fields zero) with the vendor section given in bits. */
    private static String iab(String vendorBits) {
        // For BITFIELD_31 the bits are 6 + 150 + 16 + 1 + 40 = 213, which round up to (213 + 7) /
        // 8 = 27 bytes.
        StringBuilder all = new StringBuilder(bits(1, 6)).append("0".repeat(150)).append(vendorBits);
        byte[] bytes = new byte[(all.length() + 7) / 8];
        for (int i = 0; i < all.length(); i++) {
            // Bit i lands in byte i / 8 at position 7 - i % 8, most significant first; the version
            // bits 000001 make byte 0 equal 4. Unused trailing bits of the last byte stay zero.
            bytes[i / 8] |= (all.charAt(i) - '0') << (7 - i % 8);
        }
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static String bits(int value, int width) {
        // Left-pads to width, so bits(40, 16) is 0000000000101000. A value wider than width gives
        // repeat a negative count, which throws.
        String binary = Integer.toBinaryString(value);
        return "0".repeat(width - binary.length()) + binary;
    }

    private JSONObject config() throws Exception {
        return adServer.apps.getJSONObject("vd-consent").getJSONObject("config");
    }

    /** A test network with vendor key "v-" + name: its handler and adapter record what they get; its ad loads and shows. */
    private AdNetwork network(String name, boolean takesString) {
        // One log per name, kept if the SDK creates the same network again, so a test sees
        // everything that name heard.
        List<String> log = heard.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>());
        // One-slot arrays let the lambdas below store listeners and refer to the network before it
        // exists, which a captured local variable cannot.
        Object[] listeners = new Object[2];
        AdNetwork[] network = new AdNetwork[1];
        // Proxy accepts only interfaces, so this relies on ConsentDetails,
        // AbstractInterstitialAdapter and AdNetwork being interfaces.
        ConsentDetails details = (ConsentDetails) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ConsentDetails.class}, (proxy, method, args) -> {
            if (method.getName().startsWith("apply")) {
                // applyConsent logs its second argument as status; any other apply method logs it
                // as string.
                log.add((method.getName().equals("applyConsent") ? "status " : "string ") + args[1]);
            }
            // Only getVendorId and isConsentStringSupported are answered; every other method
            // returns null.
            return method.getName().equals("getVendorId") ? "v-" + name : method.getName().equals("isConsentStringSupported") ? takesString : null;
        });
        AbstractInterstitialAdapter ad = (AbstractInterstitialAdapter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AbstractInterstitialAdapter.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "setListener": listeners[0] = args[0]; break;
                case "setShowListener": listeners[1] = args[0]; break;
                // load answers at once through the listener stored by setListener, so the SDK must
                // call setListener first; show likewise needs setShowListener.
                case "load": log.add("load"); ((AdLoadListener) listeners[0]).onAdLoaded(); break;
                case "show": ((AdShowListener) listeners[1]).onAdShown(); break;
                case "getNetwork": return network[0];
                case "isLoaded": return true;
            }
            // Unhandled boolean methods answer false, and all others return null.
            return method.getReturnType() == boolean.class ? false : null;
        });
        // The network answers its name, the shared adapter and the consent handler; any other
        // boolean method gives false and the rest null.
        network[0] = (AdNetwork) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdNetwork.class}, (proxy, method, args) ->
                method.getName().equals("getName") ? name : method.getName().equals("createInterstitialAdapter") ? ad
                        : method.getName().equals("getConsentDetails") ? details : method.getReturnType() == boolean.class ? false : null);
        return network[0];
    }

    /** Starts the SDK on the order Taker (takes the consent string), Plain (does not). */
    private Activity startSdk() throws Exception {
        // The factories must be registered before initialize so the SDK builds these two networks
        // from the order.
        ConsentSettings.getInstance().networkClasses.put("Taker", () -> network("Taker", true));
        ConsentSettings.getInstance().networkClasses.put("Plain", () -> network("Plain", false));
        AppInfo.settings = new JSONObject().put("appKey", "vd-consent");
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        AdsInitializer.getInstance().initialize(plain);
        // Waits until the load request has a listener, the point from which status and entry can
        // look up networks.
        waitFor(() -> AdSdk.interstitial != null && AdSdk.interstitial.currentLoadRequest != null && AdSdk.interstitial.currentLoadRequest.loadListener != null);
        return plain;
    }

    private static LoadStatus status(String network) {
        return loader().getState(entry(network)).getStatus();
    }

    private static NetworkEntry entry(String network) {
        // Returns null when the order has no network of that name.
        for (NetworkEntry entry : loader().getNetworks()) {
            if (entry.getName().equals(network)) {
                return entry;
            }
        }
        return null;
    }

    /** The extras of the request the program's AdMob network loaded with; null for none. */
    private static Bundle adMobExtras() {
        return ((AdMobInterstitialAdapter) entry("AdMob").adapter).adRequest.getNetworkExtrasBundle(AdMobAdapter.class);
    }

    @Test
    public void theConfigurationsConsentReachesEachNetworkBeforeItLoads() throws Exception {
        // The configuration gives both a status and a string: each network hears the status, then
        // the string only if it supports it, then loads.
        config().put("consentStatus", "ACCEPTED").put("consentString", BITFIELD_31);
        Activity plain = startSdk();
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        assertEquals(List.of("status ACCEPTED", "string " + BITFIELD_31, "load"), heard.get("Taker"));
        assertEquals(List.of("status ACCEPTED", "load"), heard.get("Plain"));
        // AdMob's own consent handler: personalized ads
        assertNull(adMobExtras());
        AdSdk.showInterstitial(plain);
        JSONObject impression = adServer.await("impression", 1).get(0);
        // The impression carries the shown network's name and consent value under nc; Taker shows
        // first, as the head of the order.
        assertEquals("Taker", impression.getJSONObject("nc").getString("n"));
        assertEquals(ConsentStatus.ACCEPTED.value, impression.getJSONObject("nc").getInt("c"));
    }

    @Test
    public void theAppsDeclinedVendorsWinOverItsAcceptedOnes() throws Exception {
        config().put("consentProvider", "external");
        // The vendor lists are filled before start, so the first loads already see them.
        ConsentSettings.getInstance().external.acceptedVendors.addAll(List.of("Taker", "Plain"));
        ConsentSettings.getInstance().external.declinedVendors.add("Plain");
        Activity plain = startSdk();
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        assertEquals(List.of("status ACCEPTED", "load"), heard.get("Taker"));
        assertEquals(List.of("status DECLINED", "load"), heard.get("Plain"));
    }

    /** Starts the SDK with Ogury's consent manager, whose form is open: both networks wait. */
    private Activity startAskingOgury() throws Exception {
        config().put("consentProvider", "ogury");
        Activity plain = startSdk();
        // Ogury's form opens during start; until it is answered, both networks stay in
        // WAITING_FOR_USER_CONSENT and Taker has heard nothing, not even a status.
        waitFor(() -> status("Taker") == LoadStatus.WAITING_FOR_USER_CONSENT && status("Plain") == LoadStatus.WAITING_FOR_USER_CONSENT);
        assertEquals(List.of(), heard.get("Taker"));
        return plain;
    }

    @Test
    public void networksWaitForATapOnOgurysFormWhoseAnswerReachesEach() throws Exception {
        Activity plain = startAskingOgury();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        String iab = ConsentManager.getIabString();
        assertTrue(VendorConsentDecoder.decode(iab).isAllowed());
        assertEquals(List.of("status ACCEPTED", "string " + iab, "load"), heard.get("Taker"));
        assertEquals(List.of("status ACCEPTED", "load"), heard.get("Plain"));
    }

    @Test
    public void oguryFormClosedWithoutAnAnswerLetsTheWaitingNetworksLoadWithoutConsent() throws Exception {
        Activity plain = startAskingOgury();
        // Cancelling gives no answer, so both networks go on with UNKNOWN instead of waiting.
        ShadowDialog.getLatestDialog().cancel();
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        assertEquals(List.of("status UNKNOWN", "load"), heard.get("Taker"));
        assertEquals(List.of("status UNKNOWN", "load"), heard.get("Plain"));
    }

    @Test
    public void theSdksVendorBitInTheConsentStringDecidesItsConsent() throws Exception {
        // Default consent no, but the range 20-40 turns vendor 31 to yes, whatever the configuration's status
        config().put("consentStatus", "DECLINED").put("consentString", iab(bits(40, 16) + "1" + "0" + bits(1, 12) + "1" + bits(20, 16) + bits(40, 16)));
        Activity plain = startSdk();
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        // The networks hear the configuration's decline: AdMob asks for non-personalized ads
        assertEquals("1", adMobExtras().getString("npa"));
        AdSdk.showInterstitial(plain);
        // The impression's cst follows the string's vendor bit, not the configuration's DECLINED.
        assertEquals(ConsentStatus.ACCEPTED.value, adServer.await("impression", 1).get(0).getInt("cst"));
    }

    @Test
    public void decodedVendorConsents() {
        assertTrue(VendorConsentDecoder.decode(BITFIELD_31).isAllowed());
        // Vendors 1 to 30 only
        assertFalse(VendorConsentDecoder.decode(iab(bits(30, 16) + "0" + "1".repeat(30))).isAllowed());
        // One single-vendor entry inverts the default (no)
        assertTrue(VendorConsentDecoder.decode(iab(bits(40, 16) + "1" + "0" + bits(1, 12) + "0" + bits(31, 16))).isAllowed());
        // Not base64, cut short, a range ending before it starts: denied
        assertFalse(VendorConsentDecoder.decode("not base64!").isAllowed());
        // Bitfield encoding declared for 40 vendors, but the bitfield itself is absent.
        assertFalse(VendorConsentDecoder.decode(iab(bits(40, 16) + "0")).isAllowed());
        // Range encoding with default 1 and one range whose start, 40, is above its end, 20.
        assertFalse(VendorConsentDecoder.decode(iab(bits(40, 16) + "1" + "1" + bits(1, 12) + "1" + bits(40, 16) + bits(20, 16))).isAllowed());
    }
}
