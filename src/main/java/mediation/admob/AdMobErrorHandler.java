package mediation.admob;

import sdk.ads.mediation.network.AdAdapter;
import sdk.ads.mediation.network.AdError2;
import sdk.ads.mediation.network.AdLoadListener;

/**
 * Holds the load listener that an adapter and its AdMob callback listener share; both load success
 * and load failure are reported through it.
 */
public final class AdMobErrorHandler {
	public AdAdapter owner = null;
	public AdLoadListener loadListener = null;

	public AdMobErrorHandler(AdAdapter owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Builds an {@link AdError2} from the error code and sends it to the listener
	 */
	public final void reportError(int errorCode) {
		if (this.loadListener != null) {
			AdError2.AdErrorCode adErrorCode = AdError2.AdErrorCode.UNKNOWN;

			// Codes 1 to 3 map to specific categories, and any other code, including 0, stays
			// UNKNOWN. The raw code is kept as the message.
			switch (errorCode) {
				case 1:
					adErrorCode = AdError2.AdErrorCode.INTEGRATION;
					break;
				case 2:
					adErrorCode = AdError2.AdErrorCode.NETWORK;
					break;
				case 3:
					adErrorCode = AdError2.AdErrorCode.NO_MORE_INVENTORY;
					break;
			}
			AdError2 adError = new AdError2(this.owner, adErrorCode, Integer.toString(errorCode));
			if (this.loadListener != null) {
				this.loadListener.onAdLoadFailed(adError);
			}
		}
	}

}
