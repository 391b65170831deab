/*
 * Maps AdMob interstitial callbacks onto the adapter's listeners. Load failures go to its error
 * handler and a load goes to the handler's load listener. Opened, left-application and closed
 * become shown, clicked and closed on the show listener.
 */
package mediation.admob;

import com.google.android.gms.ads.AdListener;

import app.ads.sdk.network.AdLoadListener;

public final class AdMobInterstitialListener extends AdListener {

	public final AdMobInterstitialAdapter adapter;

	public AdMobInterstitialListener(AdMobInterstitialAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onAdClosed() {
		// Listener fields are read at each callback, so a listener set after load() still receives
		// later events, and a null one simply drops them.
		if (this.adapter.eventListener != null) {
			this.adapter.eventListener.onAdClosed(this.adapter);
		}
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		this.adapter.errorHandler.reportError(errorCode);
	}

	@Override
	public final void onAdLeftApplication() {
		if (this.adapter.eventListener != null) {
			this.adapter.eventListener.onAdClicked(this.adapter);
		}
	}

	@Override
	public final void onAdLoaded() {
		AdLoadListener loadListener = this.adapter.errorHandler.loadListener;
		if (loadListener != null) {
			loadListener.onAdLoaded();
		}
	}

	@Override
	public final void onAdOpened() {
		if (this.adapter.eventListener != null) {
			this.adapter.eventListener.onAdShown();
		}
	}
}
