/*
 * Turns numeric AdMob load-failure codes into AdError objects for the load listener. Both listener
 * classes route failures here, and the same loadListener field also receives their success
 * callbacks.
 */
package mediation.admob;

import app.ads.sdk.network.AdAdapter;
import app.mediation.AdError;
import app.ads.sdk.network.AdLoadListener;

public final class AdMobErrorHandler {
	public AdAdapter owner = null;
	public AdLoadListener loadListener = null;

	public AdMobErrorHandler(AdAdapter owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Builds an {@link AdError} from the error code and sends it to the listener
	 */
	public final void reportError(int errorCode) {
		if (this.loadListener != null) {
			// Codes 1, 2 and 3 map to INTEGRATION, NETWORK and NO_MORE_INVENTORY, and any other
			// code stays UNKNOWN. The raw number is kept as text, so code 3 gives
			// NO_MORE_INVENTORY with "3".
			AdError.AdErrorCode adErrorCode = AdError.AdErrorCode.UNKNOWN;

			switch (errorCode) {
				case 1:
					adErrorCode = AdError.AdErrorCode.INTEGRATION;
					break;
				case 2:
					adErrorCode = AdError.AdErrorCode.NETWORK;
					break;
				case 3:
					adErrorCode = AdError.AdErrorCode.NO_MORE_INVENTORY;
					break;
			}
			AdError adError = new AdError(this.owner, adErrorCode, Integer.toString(errorCode));
			if (this.loadListener != null) {
				this.loadListener.onAdLoadFailed(adError);
			}
		}
	}

}
