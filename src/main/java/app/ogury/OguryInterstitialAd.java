/*
 * Wraps one Presage interstitial behind the mediation interstitial adapter interface. parseConfig
 * builds the placement config. load() builds a new PresageInterstitial for the current activity
 * and starts its request, and show() displays it. SDK events come back through one
 * OguryInterstitialListener, which reads this object's listener, showListener and shown fields
 * when each event arrives. checkIntegration registers the permissions, activities, services and
 * receiver the SDK needs and has ManifestEditor verify them.
 */
package app.ogury;

import android.app.Activity;
import android.os.Build;

import com.adincube.sdk.ogury.OguryMediationAdapter;

import app.errors.adapter.ConfigParseException;
import app.errors.adapter.ManifestException;
import app.errors.adapter.MissingConfigException;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.integration.manifest.ManifestEditor;

import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * OguryInterstitialAd
 */
public final class OguryInterstitialAd implements AbstractInterstitialAdapter {

	// ==================================================== //
	// State
	// ==================================================== //
	public OguryMediationAdapter adapter = null;
	/**
	 * Set via setActivity and used by both load() and checkIntegration as the host activity, so it
	 * must be set before either runs.
	 */
	public Activity activity = null;
	/**
	 * Returned as-is by getConfig, so it stays null until parseConfig succeeds.
	 */
	public OguryPlacementConfig config = null;

	/**
	 * Built anew by each load() and cleared by destroy(). isLoaded() treats null as not ready.
	 */
	public PresageInterstitial interstitial = null;
	/**
	 * Set by show() and reset by load(), so an SDK error counts as a show failure only between the
	 * two.
	 */
	public boolean shown = false;

	// ==================================================== //
	// Listeners
	// ==================================================== //
	public AdLoadListener listener = null;
	/**
	 * Receives onAdShown, onAdClosed and show-time errors from OguryInterstitialListener.
	 */
	public AdShowListener showListener = null;

	/**
	 * Created once with this object and attached to every new interstitial, so each request
	 * reports through the same listener, which reads this adapter's current fields.
	 */
	public final PresageInterstitialCallback callback = new OguryInterstitialListener(this);

	public OguryInterstitialAd(final OguryMediationAdapter adapter) {
		this.adapter = adapter;
	}

	// ==================================================== //
	// Init process
	// ==================================================== //

	@Override
	public void setActivity(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public Ad getConfig() {
		return this.config;
	}

	// ==================================================== //
	// Request process
	// ==================================================== //

	@Override
	public void load() {
		this.shown = false;
		// parseConfig must run before load() because config is read here. Without an ad unit id, the
		// interstitial is built with a null AdConfig.
		if (this.config.adUnitId != null) {
			// Each load replaces any previous interstitial, so isLoaded and show only ever see the
			// latest request.
			this.interstitial = new PresageInterstitial(
				this.activity,
				new AdConfig(this.config.adUnitId)
			);
		}
		else {
			this.interstitial = new PresageInterstitial(
				this.activity,
				null
			);
		}

		// Setting the callback before load() lets the SDK report this request's outcome through
		// it.
		this.interstitial.setInterstitialCallback(this.callback);
		this.interstitial.load();
	}

	// ==================================================== //
	// Show process
	// ==================================================== //

	@Override
	public void show() {
		this.shown = true;

		// Needs a preceding load(), because interstitial is null until then.
		this.interstitial.show();
	}

	// ==================================================== //
	// Inventory process
	// ==================================================== //

	@Override
	public boolean isLoaded() {
		// Covers both the never-loaded case and the state after destroy().
		if (this.interstitial == null) {
			return false;
		}

		// Otherwise readiness comes straight from the SDK, not from any flag kept here.
		return this.interstitial.isLoaded();
	}

	// ==================================================== //
	// Dispose process
	// ==================================================== //

	@Override
	public void destroy() {
		// Only the reference is dropped and no SDK call is made. The callback object survives for
		// the next load.
		this.interstitial = null;
	}

	// ==================================================== //
	// AdNetwork
	// ==================================================== //
	@Override
	public AdNetwork getNetwork() {
		return this.adapter;
	}

	// ==================================================== //
	// Integration check
	// ==================================================== //

	@Override
	public void checkIntegration() throws ManifestException {
		// Requirements are gathered under the network's name and verified together by check() at
		// the end.
		final ManifestEditor manifestEditor = new ManifestEditor(this.getNetwork().getName(), this.activity);

		manifestEditor.addPermission("android.permission.INTERNET");
		manifestEditor.addPermission("android.permission.ACCESS_NETWORK_STATE");
		manifestEditor.addPermission("com.android.alarm.permission.SET_ALARM");

		// Ogury
		Map<String, String> attributes = new HashMap<>(2);
		attributes.put("android:theme", "@style/Presage.AdScreen.Translucent");
		attributes.put("android:configChanges","orientation|screenSize");
		manifestEditor.addActivity("io.presage.interstitial.ui.InterstitialActivity", attributes,
			Arrays.asList(new ManifestEditor.ManifestActivityEntry()));

		attributes = new HashMap<>(2);
		attributes.put("android:theme", "@style/Presage.AdScreen.Translucent");
		attributes.put("android:configChanges","orientation|screenSize");
		manifestEditor.addActivity("io.presage.interstitial.ui.InterstitialAndroid8TransparentActivity", attributes,
			Arrays.asList(new ManifestEditor.ManifestActivityEntry()));

		attributes = new HashMap<>(2);
		attributes.put("android:theme", "@style/Presage.AdScreen");
		attributes.put("android:configChanges","orientation|screenSize");
		manifestEditor.addActivity("io.presage.interstitial.ui.InterstitialAndroid8RotableActivity", attributes,
			Arrays.asList(new ManifestEditor.ManifestActivityEntry()));

		attributes = new HashMap<>(1);
		attributes.put("android:theme", "@style/Presage.AdScreen");
		// Unlike the interstitial activities, the shortcut activity must carry an intent filter
		// with the MAIN action.
		final ManifestEditor.ManifestActivityEntry intentFilter = new ManifestEditor.ManifestActivityEntry();
		intentFilter.actions.add("android.intent.action.MAIN");
		manifestEditor.addActivity("io.presage.mraid.browser.ShortcutActivity", attributes, Arrays.asList(intentFilter));

		attributes = new HashMap<>(1);
		attributes.put("android:exported", "false");
		manifestEditor.addService("io.presage.common.profig.schedule.ProfigSyncIntentService", attributes,
			Arrays.asList(new ManifestEditor.ManifestActivityEntry()));

		// The job service is only required on API 21 and later, while the intent service and alarm
		// receiver are required on every level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			attributes = new HashMap<>(2);
			attributes.put("android:exported", "false");
			attributes.put("android:permission", "android.permission.BIND_JOB_SERVICE");
			manifestEditor.addService("io.presage.common.profig.schedule.ProfigJobService", attributes,
				Arrays.asList(new ManifestEditor.ManifestActivityEntry()));
		}

		manifestEditor.addReceiver("io.presage.common.profig.schedule.ProfigAlarmReceiver");

		// Runs after every requirement has been registered. Any ManifestException the method
		// throws comes from this call.
		manifestEditor.check();
	}

	// ==================================================== //
	// Configuration
	// ==================================================== //

	@Override
	public void parseConfig(final JSONObject config) throws ConfigParseException {
		// A null object fails with MissingConfigException naming the adapter. Errors inside a
		// present object come from OguryPlacementConfig as ConfigParseException.
		if (config == null) {
			throw new MissingConfigException(this.adapter.getName());
		}

		this.config = new OguryPlacementConfig(config);
	}

	@Override
	public void setListener(final AdLoadListener listener) {
		// Loaded, no-inventory and pre-show error events are forwarded here by
		// OguryInterstitialListener.
		this.listener = listener;
	}

	@Override
	public void setShowListener(final AdShowListener showListener) {
		this.showListener = showListener;
	}

	/**
	 * Event options are ignored by this adapter.
	 */
	@Override
	public void setOptions(final AdEventListener listener) {
	}

	@Override
	public boolean supports(final TrackedEvent event) {
		// No TrackedEvent is reported as supported.
		return false;
	}
}
