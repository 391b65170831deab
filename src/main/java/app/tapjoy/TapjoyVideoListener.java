/*
 * Forwards Tapjoy video callbacks for one TapjoyRewardedAd and acts only on a video error, which
 * reaches the ad's showListener as a show failure. Start and completion are ignored, so this class
 * emits no completion event.
 */
package app.tapjoy;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;

import app.mediation.AdError;

/**
 * TapjoyVideoListener
 */
public final class TapjoyVideoListener implements TJPlacementVideoListener {

	public final TapjoyRewardedAd adapter;

	public TapjoyVideoListener(final TapjoyRewardedAd adapter) {
		this.adapter = adapter;
	}

	// ================================================ //
	// TJPlacementVideoListener implementation
	// ================================================ //
	@Override
	public final void onVideoStart(TJPlacement placement) { }

	@Override
	public final void onVideoComplete(TJPlacement placement) {
		// No impl.
	}

	/**
	 * The SDK's message becomes the error text. Nothing is reported while no showListener is set.
	 */
	@Override
	public final void onVideoError(TJPlacement placement, String message) {
		if (this.adapter.showListener != null) {
			final AdError error = new AdError(
				this.adapter,
				AdError.AdErrorCode.UNKNOWN,
				message
			);
			this.adapter.showListener.onAdShowFailed(this.adapter, error);
		}
	}
}
