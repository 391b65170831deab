package adapter.ironsource;

import app.ads.sdk.network.AdAdapter;
import app.mediation.AdError;
import app.ads.sdk.network.AdLoadListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Maps SDK error codes to AdError codes and holds the listener for the current load.
 */
public final class ErrorConverter {

	public ErrorConverter(AdAdapter adapter) {
		// Stays null until setListener is called on the owning adapter.
		this.loadListener = null;
		this.adapter = adapter;
	}

	/**
	 * convert IS error into an AdError
	 */
	public AdError convertError(IronSourceError error) {
		AdError.AdErrorCode code;

		// The 508-with-"not contain" test must come before the plain 508 branch, or it would
		// become INTEGRATION. A 508 without a message is INTEGRATION.
		if ((error.errorCode == 508
		     && error.errorMessage != null && error.errorMessage.contains("not contain")) || error.errorCode == 510 ||
			error.errorCode == 509) {
			code = AdError.AdErrorCode.NO_MORE_INVENTORY;

		} else if (error.errorCode == 520) {
			code = AdError.AdErrorCode.NETWORK;

		} else if (error.errorCode == 508 || error.errorCode == 505 ||
			   error.errorCode == 506 || error.errorCode == 501 ||
			   error.errorCode == 524) {
			code = AdError.AdErrorCode.INTEGRATION;

		} else {
			code = AdError.AdErrorCode.UNKNOWN;
		}
		// The message keeps the raw code, e.g. code 520 with "timeout" gives "520 - timeout".
		return new AdError(this.adapter, code,
					  error.errorCode + " - " + error.errorMessage);

	}

	/** the listener of the current load operation, if any */
	public AdLoadListener loadListener;

	public AdAdapter adapter;
}
