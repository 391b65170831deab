package mediation.admob;

import android.Manifest;
import android.app.Activity;

import com.adincube.sdk.admob.AdMobMediationAdapter;

import d.h.b.a.a.b_2;
import d.h.b.a.a.d_2;
import d.h.b.a.a.i_2;

import java.util.HashMap;

import org.json.JSONObject;

import sdk.ads.mediation.error.adapter.ConfigParseException;
import sdk.ads.mediation.error.adapter.ManifestException;
import sdk.ads.mediation.error.adapter.MissingConfigException;
import sdk.ads.mediation.model.format.AdFormat2;
import sdk.ads.mediation.network.Ad2;
import sdk.ads.mediation.network.AdEventListener;
import sdk.ads.mediation.network.AdLoadListener;
import sdk.ads.mediation.network.AdNetwork;
import sdk.ads.mediation.network.interstitial.AbstractInterstitialAdapter;
import sdk.ads.mediation.network.interstitial.AdShowListener;
import sdk.ads.mediation.util.manifest.ManifestEditor;

/**
 * Interstitial adapter. setActivity and loadConfig must both run before loadAd, which uses the
 * activity and config.adUnitId; checkManifest also needs the activity.
 */
public final class AdMobInterstitialAdapter implements AbstractInterstitialAdapter {
	/** The current activity */
	public Activity activity = null;
	/** The AdMob configuration object */
	public AdMobConfig config = null;
	/** The AdMob interstitial */
	public i_2 interstitial = null;
	/** The ad request */
	public d_2 adRequest = null;

	public AdMobMediationAdapter adapter = null;
	/** The error handler for AdMob callbacks */
	public AdMobErrorHandler errorHandler = new AdMobErrorHandler(this);
	/** The event listener */
	public AdShowListener eventListener = null;

	public final b_2 adListener;

	public AdMobInterstitialAdapter(AdMobMediationAdapter adapter) {
		super();
		// A single listener per adapter, attached to each new interstitial in loadAd.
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
	 * Retrieves the {@link Ad2} configuration
	 * 
	 * @return the {@link Ad2} configuration
	 */
	@Override
	public final Ad2 getConfig() {
		return this.config;
	}

	/**
	 * Loads the interstitial
	 */
	@Override
	public final void loadAd() {
		// Each load replaces the previous interstitial with one built for the current activity.
		this.interstitial = new i_2(this.activity);
		i_2 is = this.interstitial;
		is.a.a(this.config.adUnitId);
		this.interstitial.a(this.adListener);

		// The request is rebuilt on every load, so consent and settings changes apply to the next
		// request.
		this.adRequest = this.adapter.getRequestBuilder().buildRequest();

		this.interstitial.a(this.adRequest);
	}

	/**
	 * Show the interstitial
	 */
	@Override
	public final void show() {
		// This throws NullPointerException before the first loadAd or after destroy; check
		// isLoaded() first.
		this.interstitial.a.c();
	}

	/**
	 * @return true if the interstitial is loaded
	 */
	@Override
	public final boolean isLoaded() {
		// Returns false before any load and after destroy, since both leave interstitial null.
		return this.interstitial != null && this.interstitial.a();
	}

	/**
	 * Destroys the interstitial
	 */
	@Override
	public final void destroy() {
		if (this.interstitial != null) {
			// The cast makes this call pick the listener overload of a rather than the request
			// overload.
			this.interstitial.a((b_2) null);
		}
		this.interstitial = null;
	}

	/**
	 * Retrieves the current {@link AdNetwork}
	 * 
	 * @return the current {@link AdNetwork}
	 */
	@Override
	public final AdNetwork getAdapter() {
		return this.adapter;
	}

	@Override
	public final void checkManifest() throws ManifestException {
		Activity activity = this.activity;
		// Requirements are collected first and then checked together by validate(), which may
		// throw ManifestException.
		ManifestEditor manifester = new ManifestEditor(this.getAdapter().getName(), activity);
		manifester.requirePermission(Manifest.permission.INTERNET);
		manifester.requirePermission(Manifest.permission.ACCESS_NETWORK_STATE);
		manifester.requireMetaData("com.google.android.gms.version");
		String activityName = "com.google.android.gms.ads.AdActivity";
		HashMap<String, String> activityProperties = new HashMap<>();
		activityProperties.put("android:configChanges", "keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
		activityProperties.put("android:theme", "@android:style/Theme.Translucent");
		manifester.requireActivity(activityName, activityProperties);

		manifester.validate();
	}

	/**
	 * Loads the {@link Ad2} configuration
	 * 
	 * @param jsAdapter
	 *           the adapter JSON object
	 */
	@Override
	public final void loadConfig(JSONObject jsAdapter) throws ConfigParseException {
		// we load the ad units
		if (jsAdapter == null) {
			// A missing adapter JSON object fails fast with MissingConfigException.
			throw new MissingConfigException(this.getAdapter().getName());
		}
		this.config = new AdMobConfig(jsAdapter);
	}

	@Override
	public final boolean supportsFormat(AdFormat2 format) {
		return false;
	}

	@Override
	public final void setLoadListener(AdLoadListener loadListener) {
		this.errorHandler.loadListener = loadListener;
	}

	@Override
	public final void setEventListener(AdShowListener eventListener) {
		this.eventListener = eventListener;
	}

	@Override
	public final void setDisplayOptions(AdEventListener displayOptions) {
	}

}
