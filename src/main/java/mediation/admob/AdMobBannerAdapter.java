package mediation.admob;

import android.content.Context;
import android.view.View;

import com.adincube.sdk.admob.AdMobMediationAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.errors.adapter.UnsupportedSizeException;
import app.ads.sdk.model.ad.AdSize;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.banner.AbstractBannerAdapter;
import app.ads.sdk.network.banner.BannerEventListener;
import support.view.BannerViewHelper;

/**
 * Banner adapter. parseConfig must run before load, because load reads config.adUnitId and
 * throws NullPointerException while config is null.
 */
public final class AdMobBannerAdapter extends AbstractBannerAdapter {

	/** The context */
	public Context context = null;
	/** The ad size to show */
	public BannerSize adSize = null;
	/** The AdMob configuration object */
	public AdMobConfig config = null;
	/** The AdMob banner */
	public AdView adView = null;

	public boolean adLoaded = false;

	/** Whether the ad was bidded; passed with each click to the event listener */
	public boolean bidded;

	public AdMobMediationAdapter adapter = null;

	/** The error handler for AdMob callbacks */
	public AdMobErrorHandler errorHandler = new AdMobErrorHandler(this);

	/** The event listener */
	public BannerEventListener adEventListener = null;
	public AdListener
			adListener = null;

	public AdMobBannerAdapter(AdMobMediationAdapter adapter, Context context, BannerSize adSize, boolean bidded) {
		super();
		// A single listener is created here and attached to every view that load() builds.
		this.adListener = new AdMobBannerListener(this);

		this.adapter = adapter;
		this.context = context;
		this.adSize = adSize;
		this.bidded = bidded;
	}

	@Override
	public final void parseConfig(final JSONObject jsAdapter) throws ConfigParseException {
		// we load the ad units
		if (jsAdapter == null) {
			// A missing adapter JSON object fails fast with MissingConfigException.
			throw new MissingConfigException(this.getNetwork().getName());
		}

		this.config = new AdMobConfig(jsAdapter);
	}

	@Override
	public final Ad getConfig() {
		return this.config;
	}

	@Override
	public final void load() throws UnsupportedSizeException {
		// Each call builds a new view, so getView() returns a different instance after every load.
		this.adView = new AdView(this.context);
		this.adView.setAdUnitId(this.config.adUnitId);
		// This throws UnsupportedSizeException before any request is built if adSize has no
		// mapping.
		this.adView.setAdSize(this.resolveAdSize());
		this.adView.setAdListener(this.adListener);
		AdRequest req = this.adapter.getRequestBuilder().buildRequest();

		this.adView.loadAd(req);
	}

	@Override
	public final AdSize getAdSize() throws UnsupportedSizeException {
		com.google.android.gms.ads.AdSize adMobAdSize = this.resolveAdSize();
		return new AdSize(
				adMobAdSize.getWidthInPixels(this.context),
				adMobAdSize.getHeightInPixels(this.context)
		);
	}

	@Override
	public final boolean isLoaded() {
		// After destroy() this returns false even when adLoaded is still true, because adView is
		// null.
		return this.adView != null && this.adLoaded;
	}

	@Override
	public final void checkIntegration() {
	}

	@Override
	public final void destroy() {
		if (this.adView != null) {
			this.adView.destroy();
		}
		this.adView = null;
		// After destroy the context is gone, so a later load() would build its view with a null
		// context.
		this.context = null;
	}

	@Override
	public final AdNetwork getNetwork() {
		return adapter;
	}

	@Override
	public final View getView() {
		return this.adView;
	}

	/**
	 * Resolves the {@link AdSize} to use
	 */

	public final com.google.android.gms.ads.AdSize resolveAdSize() throws UnsupportedSizeException {
		// convert adSize into the AdMob ad size

		com.google.android.gms.ads.AdSize res = null;

		// A null adSize makes the switch throw NullPointerException. Any enum value outside these
		// four cases leaves res null, which leads to UnsupportedSizeException.
		switch (this.adSize) {
			case BANNER_AUTO:
				res = com.google.android.gms.ads.AdSize.SMART_BANNER;
				break;
			case BANNER_320x50:
				res = com.google.android.gms.ads.AdSize.BANNER;
				break;
			case BANNER_728x90:
				res = com.google.android.gms.ads.AdSize.LEADERBOARD;
				break;
			case BANNER_300x250:
				res = com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE;
				break;
		}
		if (res == null) {
			throw new UnsupportedSizeException(this, this.adSize);
		}
		return res;
	}

	@Override
	public final boolean supports(TrackedEvent event) {
		return false;
	}

	@Override
	public final void setListener(AdLoadListener listener) {
		this.errorHandler.loadListener = listener;
	}

	@Override
	public final void setListener(BannerEventListener adEventListener) {
		this.adEventListener = adEventListener;
	}

	@Override
	public final void setOptions(AdEventListener displayOptions) {
	}

	public final boolean canHandleClick(Context context, View adTriggerView, String clickUrl) {
		// The trigger view must be the view returned by getView(); any other type throws
		// ClassCastException.
		return BannerViewHelper.canHandleClick(
				context,
				((AdView) adTriggerView).getAdSize().getHeightInPixels(context),
				clickUrl
		);
	}

}
