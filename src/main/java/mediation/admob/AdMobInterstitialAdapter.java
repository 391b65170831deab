package mediation.admob;

import android.Manifest;
import android.app.Activity;

import com.adincube.sdk.admob.AdMobMediationAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.errors.adapter.ManifestException;
import app.errors.adapter.MissingConfigException;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.ads.sdk.integration.manifest.ManifestEditor;

/**
 * Interstitial adapter. setActivity and parseConfig must both run before load, which uses the
 * activity and config.adUnitId; checkIntegration also needs the activity.
 */
public final class AdMobInterstitialAdapter implements AbstractInterstitialAdapter {
	/** The current activity */
	public Activity activity = null;
	/** The AdMob configuration object */
	public AdMobConfig config = null;
	/** The AdMob interstitial */
	public InterstitialAd interstitial = null;
	/** The ad request */
	public AdRequest adRequest = null;

	public AdMobMediationAdapter adapter = null;
	/** The error handler for AdMob callbacks */
	public AdMobErrorHandler errorHandler = new AdMobErrorHandler(this);
	/** The event listener */
	public AdShowListener eventListener = null;

	public final AdListener adListener;

	public AdMobInterstitialAdapter(AdMobMediationAdapter adapter) {
		super();
		// A single listener per adapter, attached to each new interstitial in load().
		this.adListener = new AdMobInterstitialListener(this);
		this.adapter = adapter;
	}

	/**
	 * Set the current activity
	 * 
	 * @param activity
	 *           the current activity
	 */
	@Override
	public final void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Retrieves the {@link Ad} configuration
	 * 
	 * @return the {@link Ad} configuration
	 */
	@Override
	public final Ad getConfig() {
		return this.config;
	}

	/**
	 * Loads the interstitial
	 */
	@Override
	public final void load() {
		// Each load replaces the previous interstitial with one built for the current activity.
		this.interstitial = new InterstitialAd(this.activity);
		this.interstitial.setAdUnitId(this.config.adUnitId);
		this.interstitial.setAdListener(this.adListener);

		// The request is rebuilt on every load, so consent and settings changes apply to the next
		// request.
		this.adRequest = this.adapter.getRequestBuilder().buildRequest();

		this.interstitial.loadAd(this.adRequest);
	}

	/**
	 * Show the interstitial
	 */
	@Override
	public final void show() {
		// This throws NullPointerException before the first load() or after destroy; check
		// isLoaded() first.
		this.interstitial.show();
	}

	/**
	 * @return true if the interstitial is loaded
	 */
	@Override
	public final boolean isLoaded() {
		// Returns false before any load and after destroy, since both leave interstitial null.
		return this.interstitial != null && this.interstitial.isLoaded();
	}

	/**
	 * Destroys the interstitial
	 */
	@Override
	public final void destroy() {
		if (this.interstitial != null) {
			this.interstitial.setAdListener(null);
		}
		this.interstitial = null;
	}

	/**
	 * Retrieves the current {@link AdNetwork}
	 * 
	 * @return the current {@link AdNetwork}
	 */
	@Override
	public final AdNetwork getNetwork() {
		return this.adapter;
	}

	@Override
	public final void checkIntegration() throws ManifestException {
		// Requirements are collected first and then checked together by check(), which may
		// throw ManifestException.
		ManifestEditor manifester = new ManifestEditor(this.getNetwork().getName(), this.activity);
		manifester.addPermission(Manifest.permission.INTERNET);
		manifester.addPermission(Manifest.permission.ACCESS_NETWORK_STATE);
		manifester.requireMetaData("com.google.android.gms.version");
		String activityName = "com.google.android.gms.ads.AdActivity";
		HashMap<String, String> activityProperties = new HashMap<>();
		activityProperties.put("android:configChanges", "keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
		activityProperties.put("android:theme", "@android:style/Theme.Translucent");
		manifester.addActivity(activityName, activityProperties);

		manifester.check();
	}

	/**
	 * Loads the {@link Ad} configuration
	 * 
	 * @param jsAdapter
	 *           the adapter JSON object
	 */
	@Override
	public final void parseConfig(JSONObject jsAdapter) throws ConfigParseException {
		// we load the ad units
		if (jsAdapter == null) {
			// A missing adapter JSON object fails fast with MissingConfigException.
			throw new MissingConfigException(this.getNetwork().getName());
		}
		this.config = new AdMobConfig(jsAdapter);
	}

	@Override
	public final boolean supports(TrackedEvent event) {
		return false;
	}

	@Override
	public final void setListener(AdLoadListener loadListener) {
		this.errorHandler.loadListener = loadListener;
	}

	@Override
	public final void setShowListener(AdShowListener eventListener) {
		this.eventListener = eventListener;
	}

	@Override
	public final void setOptions(AdEventListener displayOptions) {
	}

}
