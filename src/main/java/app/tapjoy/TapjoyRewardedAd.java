/*
 * Adapts one Tapjoy placement to the mediation interstitial adapter interface. load() starts the
 * shared Tapjoy connection once per TapjoyInitState and creates a placement wired to the placement
 * and video listeners. It then hands the placement to the init state, which requests content now
 * or after connecting. Load results flow through TapjoyPlacementHelper's loadListener and show
 * events through showListener. destroy() detaches the video listener and removes the placement
 * from the pending queue.
 */
package app.tapjoy;

import android.app.Activity;
import android.content.Context;

import com.adincube.sdk.tapjoy.TapjoyMediationAdapter;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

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

import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * TapjoyRewardedAd
 */
public final class TapjoyRewardedAd implements AbstractInterstitialAdapter {

	// ==================================================== //
	// State
	// ==================================================== //
	public TapjoyMediationAdapter adapter = null;
	public Activity activity = null;
	public TapjoyPlacementConfig config = null;

	/**
	 * Replaced on every load(). It is null before the first load and after destroy(), and isLoaded
	 * reads null as not ready.
	 */
	public TJPlacement placement = null;
	/**
	 * The helper holds the load listener. setListener writes there, not to a field of this
	 * class.
	 */
	public TapjoyPlacementHelper placementHelper = new TapjoyPlacementHelper(this);

	/**
	 * Read when each event arrives by both the placement and video listeners.
	 */
	public AdShowListener showListener = null;

	// ================================================ //
	// TJPlacementListener
	// ================================================ //
	public final TJPlacementListener placementListener = new TapjoyPlacementListener(this);
	/**
	 * Both listeners are created once and attached to each new placement.
	 */
	public final TJPlacementVideoListener videoListener = new TapjoyVideoListener(this);

	public TapjoyRewardedAd(final TapjoyMediationAdapter adapter) {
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
		// The init state belongs to the network adapter, so all ads of this network share one
		// connection and one pending queue.
		final TapjoyInitState initState = this.adapter.initState;
		final Context appContext = this.activity.getApplicationContext();
		final String sdkKey = this.adapter.getSettings().sdkKey;

		// Only a load made while neither connecting nor connected calls connect. Loads during a
		// connect just queue, and after a failure, when both flags are false, the next load
		// retries.
		if (!initState.connecting && !initState.connected) {
			initState.connecting = true;
			// The empty Hashtable passes no extra connect flags.
			Tapjoy.connect(appContext, sdkKey, new Hashtable<String, String>(), initState.connectListener);
		}

		// Looks up the placement by the name parsed in parseConfig, so config must be set before
		// load.
		this.placement = Tapjoy.getPlacement(this.config.placementName, this.placementListener);
		// Tags the placement with a mediation name and adapter version before any content request.
		this.placement.setMediationName("AdinCube");
		this.placement.setAdapterVersion("2.8.10");
		this.placement.setVideoListener(this.videoListener);
		// Requests content now if connected. Otherwise the placement waits until onConnectSuccess
		// drains the queue.
		this.adapter.initState.requestOrQueue(this.placement);
	}

	// ==================================================== //
	// Show process
	// ==================================================== //

	@Override
	public void show() {
		// Requires a placement from load(). Whether content is ready is not checked here.
		this.placement.showContent();
	}

	// ==================================================== //
	// Inventory process
	// ==================================================== //

	@Override
	public boolean isLoaded() {
		return (this.placement != null) && this.placement.isContentReady();
	}

	// ==================================================== //
	// Dispose process
	// ==================================================== //

	@Override
	public void destroy() {
		// Detaching the video listener and unqueuing keep a destroyed placement from reporting
		// video errors or being requested when the connection completes.
		if (this.placement != null) {
			this.placement.setVideoListener(null);
			this.adapter.initState.unqueue(this.placement);
		}

		this.placement = null;
		// With the activity cleared, load and checkIntegration need a new setActivity call before
		// this object is reused.
		this.activity = null;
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

		// Required permissions
		manifestEditor.addPermission("android.permission.INTERNET");
		manifestEditor.addPermission("android.permission.ACCESS_NETWORK_STATE");

		// Tapjoy activities
		HashMap<String, String> attributes = new HashMap<>();
		attributes.put("android:hardwareAccelerated", "true");
		attributes.put("android:configChanges", "orientation|keyboardHidden|screenSize");
		attributes.put("android:theme", "@android:style/Theme.Translucent.NoTitleBar.Fullscreen");
		manifestEditor.addActivity("com.tapjoy.TJAdUnitActivity", attributes);

		attributes = new HashMap<>();
		attributes.put("android:hardwareAccelerated", "true");
		attributes.put("android:configChanges", "orientation|keyboardHidden|screenSize");
		attributes.put("android:theme", "@android:style/Theme.Translucent.NoTitleBar");
		manifestEditor.addActivity("com.tapjoy.TJContentActivity", attributes);

		attributes = new HashMap<>();
		attributes.put("android:configChanges", "orientation|keyboardHidden|screenSize");
		manifestEditor.addActivity("com.tapjoy.mraid.view.ActionHandler", attributes);

		attributes = new HashMap<>();
		attributes.put("android:configChanges", "orientation|keyboardHidden|screenSize");
		manifestEditor.addActivity("com.tapjoy.mraid.view.Browser", attributes);

		// Tapjoy install referrer
		manifestEditor.addReceiver("com.tapjoy.InstallReferrerReceiver");

		manifestEditor.check();
	}

	// ==================================================== //
	// Configuration
	// ==================================================== //

	@Override
	public void parseConfig(final JSONObject config) throws ConfigParseException {
		// A null object fails with MissingConfigException naming the adapter. A missing "p" inside
		// a present object fails in TapjoyPlacementConfig.
		if (config == null) {
			throw new MissingConfigException(this.adapter.getName());
		}

		this.config = new TapjoyPlacementConfig(config);
	}

	@Override
	public void setListener(final AdLoadListener listener) {
		// Stored on the helper because TapjoyPlacementListener and checkInventory read
		// placementHelper.loadListener.
		this.placementHelper.loadListener = listener;
	}

	@Override
	public void setShowListener(final AdShowListener showListener) {
		this.showListener = showListener;
	}

	@Override
	public void setOptions(final AdEventListener listener) {
	}

	@Override
	public boolean supports(final TrackedEvent event) {
		// No TrackedEvent is reported as supported, and setOptions above ignores its listener.
		return false;
	}
}
