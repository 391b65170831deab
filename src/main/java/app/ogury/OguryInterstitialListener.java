/*
 * Turns Presage interstitial callbacks into calls on the owning OguryInterstitialAd's load and
 * show listeners. The listeners are read from the owner when each event arrives, so later
 * setListener calls take effect. Load outcomes go to listener, display and close go to
 * showListener, and each call is skipped while its listener is null.
 */
package app.ogury;

import app.mediation.AdError;

import io.presage.interstitial.PresageInterstitialCallback;

/**
 * OguryInterstitialListener
 */
public final class OguryInterstitialListener implements PresageInterstitialCallback {

	public final OguryInterstitialAd owner;

	public OguryInterstitialListener(final OguryInterstitialAd owner) {
		this.owner = owner;
	}

	/**
	 * Availability alone is not reported. Only onAdLoaded signals a successful load.
	 */
	@Override
	public final void onAdAvailable() { }

	/**
	 * No inventory is the one case reported with NO_MORE_INVENTORY. onAdNotLoaded below maps to
	 * UNKNOWN.
	 */
	@Override
	public final void onAdNotAvailable() {
		if (this.owner.listener != null) {
			final AdError error = new AdError(
				this.owner,
				AdError.AdErrorCode.NO_MORE_INVENTORY
			);
			this.owner.listener.onAdLoadFailed(error);
		}
	}

	@Override
	public final void onAdNotLoaded() {
		if (this.owner.listener != null) {
			final AdError error = new AdError(
				this.owner,
				AdError.AdErrorCode.UNKNOWN
			);
			this.owner.listener.onAdLoadFailed(error);
		}
	}

	@Override
	public final void onAdLoaded() {
		if (this.owner.listener != null) {
			this.owner.listener.onAdLoaded();
		}
	}

	@Override
	public final void onAdError(final int code) {
		// The SDK's int code becomes the message, so code 3 gives "3". owner.shown then picks one
		// target: an error after show() goes to showListener, and any other error goes to
		// listener.
		final AdError error = new AdError(
			this.owner,
			AdError.AdErrorCode.UNKNOWN,
			Integer.toString(code)
		);

		if (this.owner.shown && this.owner.showListener != null) {
			this.owner.showListener.onAdShowFailed(this.owner, error);
		}
		if (
			(!this.owner.shown)
			&&
			(this.owner.listener != null)
		) {
			this.owner.listener.onAdLoadFailed(error);
		}
	}

	@Override
	public final void onAdDisplayed() {
		if (this.owner.showListener != null) {
			this.owner.showListener.onAdShown();
		}
	}

	@Override
	public final void onAdClosed() {
		if (this.owner.showListener != null) {
			this.owner.showListener.onAdClosed(this.owner);
		}
	}
}
