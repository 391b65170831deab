/*
 * Routes Tapjoy placement callbacks for one TapjoyRewardedAd to its listeners. A successful
 * request only triggers the helper's inventory check, which reports an empty response. The loaded
 * signal itself waits for onContentReady. Show and dismiss go to the ad's showListener, while
 * purchase and reward requests are ignored.
 */
package app.tapjoy;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

import app.mediation.AdError;

/**
 * TapjoyPlacementListener
 */
public final class TapjoyPlacementListener implements TJPlacementListener {

	public final TapjoyRewardedAd adapter;

	public TapjoyPlacementListener(final TapjoyRewardedAd adapter) {
		this.adapter = adapter;
	}

	// ================================================ //
	// TJPlacementListener implementation
	// ================================================ //
	@Override
	public final void onContentDismiss(TJPlacement placement) {
		if (this.adapter.showListener != null) {
			this.adapter.showListener.onAdClosed(this.adapter);
		}
	}

	@Override
	public final void onContentShow(TJPlacement placement) {
		if (this.adapter.showListener != null) {
			this.adapter.showListener.onAdShown();
		}
	}

	@Override
	public final void onContentReady(TJPlacement placement) {
		// Load listeners are read from the placement helper, where setListener stores them.
		if (this.adapter.placementHelper.loadListener != null) {
			this.adapter.placementHelper.loadListener.onAdLoaded();
		}
	}

	@Override
	public final void onRequestSuccess(TJPlacement placement) {
		// Success is not yet a load. An empty response fails with NO_MORE_INVENTORY, and a filled
		// one waits for onContentReady.
		this.adapter.placementHelper.checkInventory(placement);
	}

	@Override
	public final void onRequestFailure(TJPlacement placement, TJError error) {
		// The message joins code and message with a space, so code 5 with message "timeout" gives
		// "5 timeout". The helper's adapter is this same TapjoyRewardedAd.
		if (this.adapter.placementHelper.loadListener != null) {
			final AdError adError = new AdError(
				this.adapter.placementHelper.adapter,
				AdError.AdErrorCode.UNKNOWN,
				error.code + " " + error.message
			);
			this.adapter.placementHelper.loadListener.onAdLoadFailed(adError);
		}
	}

	/**
	 * Purchase and reward requests are accepted without any action.
	 */
	@Override
	public final void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) { }

	@Override
	public final void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) { }
}
