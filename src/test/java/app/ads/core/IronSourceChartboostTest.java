/*
 * Runs the SDK against the AdServer with an app whose interstitial order holds IronSource then
 * Chartboost. It blanks one network's placement so that network ends with no fill, then checks
 * that the other network's ad shows, its impression reaches the server, and a new ad loads after
 * closing. startWithEmpty edits the served configuration before start, status reads each network's
 * state from the current load request, and clickAndClose drives the shown dialog. The last test
 * checks that bad settings keep both networks out of the order, how IronSource errors are
 * classified, and that the configuration's consent reaches both SDKs.
 */
package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;

import com.adincube.sdk.chartboost.ChartboostActivity;
import com.adincube.sdk.chartboost.ChartboostMediationAdapter;
import com.chartboost.sdk.Chartboost;
import com.ironsource.mediationsdk.IronSourceObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import adapter.ironsource.ErrorConverter;
import ads.chartboost.RewardedAd;
import ads.core.config.NetworkEntry;
import ads.core.mediation.loading.LoadStatus;
import ads.error.config.AdConfigException;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.mediation.AdError;
import com.ironsource.mediationsdk.logger.IronSourceError;
import b.u.AdSdk;

public class IronSourceChartboostTest extends SdkTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the SDK on vd-isbc's order with the network's placement value empty; returns once one network has loaded and the other has ended. */
    private Activity startWithEmpty(String network, String key) throws Exception {
        // The order is read from the AdServer's app table, so this edit must come before startSdk
        // makes the SDK fetch it. Index 0 is IronSource and index 1 is Chartboost.
        JSONArray order = adServer.apps.getJSONObject("vd-isbc").getJSONArray("networks");
        order.getJSONObject(network.equals("IronSource") ? 0 : 1).getJSONObject("c").put(key, "");
        Activity plain = startSdk("vd-isbc");
        // Waiting for the blanked network's terminal status as well as readiness keeps the
        // caller's NO_MORE_INVENTORY check from running while that network is still loading.
        waitFor(() -> AdSdk.isInterstitialReady(plain) && status(network).isTerminal);
        return plain;
    }

    /**
     * Looks the network up by name in the current load request and returns null when the order has
     * no entry of that name.
     */
    private static LoadStatus status(String network) {
        for (NetworkEntry entry : loader().getNetworks()) {
            if (entry.getName().equals(network)) {
                return loader().getState(entry).getStatus();
            }
        }
        return null;
    }

    /**
     * Clicks the first view in the dialog's content, then dismisses it. idle() comes last so the
     * click and dismissal callbacks, and the reload they start, have run before the caller reads
     * heard.
     */
    private static void clickAndClose(Dialog ad) {
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        idle();
    }

    @Test
    public void ironSourceInterstitialShowsThroughTheAppsCallsAndAnEmptyChartboostLocationGetsNoFill() throws Exception {
        Activity plain = startWithEmpty("Chartboost", "l");
        assertEquals(LoadStatus.NO_MORE_INVENTORY, status("Chartboost"));
        // IronSource was started with the app key from the served configuration.
        assertEquals("is-app-key", IronSourceObject.getInstance().appKey);
        AdSdk.showInterstitial(plain);
        clickAndClose(ShadowDialog.getLatestDialog());
        // The second loaded is the next ad, loaded after the dismissal.
        assertEquals(List.of("loaded", "impression", "clicked", "dismissed", "loaded"), heard);
        assertEquals("IronSource", adServer.await("impression", 1).get(0).getString("n"));
    }

    @Test
    public void chartboostShowsInItsActivityWhenAnEmptyIronSourceInstanceGetsNoFillAndLoadsRewardedVideos() throws Exception {
        Activity plain = startWithEmpty("IronSource", "ii");
        assertEquals(LoadStatus.NO_MORE_INVENTORY, status("IronSource"));
        AdSdk.showInterstitial(plain);
        // Chartboost's interstitial starts ChartboostActivity instead of showing over plain, so
        // the test builds that activity from the started intent. Its dialog is then the latest
        // one.
        ChartboostActivity host = Robolectric.buildActivity(ChartboostActivity.class, shadowOf(plain).getNextStartedActivity()).setup().get();
        clickAndClose(ShadowDialog.getLatestDialog());
        assertTrue(host.isFinishing());
        assertEquals(List.of("loaded", "impression", "clicked", "dismissed", "loaded"), heard);
        assertEquals("Chartboost", adServer.await("impression", 1).get(0).getString("n"));

        // A rewarded ad built directly on the Chartboost adapter the SDK already started. Its
        // location Bonus goes under the same key l that startWithEmpty blanks for interstitials.
        RewardedAd rewarded = new RewardedAd((ChartboostMediationAdapter) ConsentSettings.getInstance().getNetwork("Chartboost"));
        List<String> rewardedHeard = new ArrayList<>();
        rewarded.setActivity(plain);
        rewarded.parseConfig(new JSONObject("{\"l\":\"Bonus\"}"));
        rewarded.setListener(new AdLoadListener() {
            public void onAdLoaded() { rewardedHeard.add("loaded"); }
            // A failure would be recorded by its message, so the final check on rewardedHeard also
            // proves no load failed.
            public void onAdLoadFailed(AdError error) { rewardedHeard.add(error.message); }
        });
        rewarded.load();
        idle();
        assertTrue(rewarded.isLoaded());
        rewarded.show();
        // Each show starts a fresh ChartboostActivity, read as the next started intent.
        host = Robolectric.buildActivity(ChartboostActivity.class, shadowOf(plain).getNextStartedActivity()).setup().get();
        // Closed without a click: the host must still finish, and the shown ad no longer counts as
        // loaded.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(host.isFinishing());
        assertFalse(rewarded.isLoaded());
        assertEquals(List.of("loaded"), rewardedHeard);
    }

    @Test
    public void badConfigurationsLeaveTheNetworksOutAndTheConfigurationsConsentReachesThem() throws Exception {
        Activity plain = startSdk("vd-isbc-bad");
        waitFor(() -> AdSdk.isInterstitialReady(plain));
        List<String> order = new ArrayList<>();
        // The order as the load request holds it; the cast mirrors loader() without its validity
        // check.
        for (NetworkEntry entry : ((AdLoadEventHolder) AdSdk.interstitial.currentLoadRequest.loadListener).getNetworks()) {
            order.add(entry.getName());
        }
        // With vd-isbc-bad's settings both IronSource and Chartboost are left out, and Facebook is
        // the only network loaded.
        assertEquals(List.of("Facebook"), order);
        AdNetwork ironSource = ConsentSettings.getInstance().getNetwork("IronSource");
        AdNetwork chartboost = ConsentSettings.getInstance().getNetwork("Chartboost");
        // Each rejection comes from a different step: a null placement config, a Chartboost config
        // using the key location where the adapter reads l, and init settings that are empty or
        // hold only a.
        assertThrows(MissingConfigException.class, () -> ironSource.createInterstitialAdapter(app).parseConfig(null));
        assertThrows(ConfigParseException.class, () -> chartboost.createInterstitialAdapter(app).parseConfig(new JSONObject("{\"location\":\"Default\"}")));
        assertThrows(AdConfigException.class, () -> ironSource.init(app, new JSONObject()));
        assertThrows(AdConfigException.class, () -> chartboost.init(app, new JSONObject("{\"a\":\"cb-app-id\"}")));
        // IronSource: a 508 saying the instance is not there is no fill; any other 508 an integration error
        ErrorConverter errors = new ErrorConverter(null);
        assertEquals(AdError.AdErrorCode.NO_MORE_INVENTORY, errors.convertError(new IronSourceError(508, "does not contain instance 7")).code);
        assertEquals(AdError.AdErrorCode.INTEGRATION, errors.convertError(new IronSourceError(508, null)).code);

        // The configuration declines consent: both SDKs hear it
        for (AdNetwork network : List.of(ironSource, chartboost)) {
            // The cached configuration is the one fetched for vd-isbc-bad, and its consentStatus
            // is handed to each network's own consent handler.
            network.getConsentDetails().applyConsent(app, AdManager.getInstance().getCachedConfig(true, true).consentStatus);
        }
        assertEquals(Boolean.FALSE, IronSourceObject.getInstance().consent);
        assertTrue(Chartboost.dataCollectionRestricted);
    }
}
