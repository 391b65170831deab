package amazon.adapter;

import com.amazon.device.ads.AdError;

/**
 * Turns Amazon load failures into mediation AdError objects for the load listener that the owning
 * adapter's setListener installs.
 */
public final class ErrorHandler {

    public ads.mediation.sdk.network.AdAdapter adapter = null;
    public ads.mediation.sdk.network.AdLoadListener listener = null;

    public ErrorHandler(ads.mediation.sdk.network.AdAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * With no listener set the error is dropped. INTERNAL_ERROR and any Amazon code not matched
     * below report UNKNOWN.
     */
    public final void handleError(AdError error) {
        if (listener != null) {
            ads.mediation.sdk.network.AdError.AdErrorCode code = ads.mediation.sdk.network.AdError.AdErrorCode.UNKNOWN;

            // Map Amazon error codes to mediation error codes.
            switch (error.getCode()) {
                case NETWORK_ERROR: {
                    code = ads.mediation.sdk.network.AdError.AdErrorCode.NETWORK;
                    break;
                }
                case NETWORK_TIMEOUT: {
                    code = ads.mediation.sdk.network.AdError.AdErrorCode.NETWORK;
                    break;
                }
                case NO_FILL: {
                    code = ads.mediation.sdk.network.AdError.AdErrorCode.NO_MORE_INVENTORY;
                    break;
                }
                case REQUEST_ERROR: {
                    code = ads.mediation.sdk.network.AdError.AdErrorCode.INTEGRATION;
                    break;
                }
                case INTERNAL_ERROR: {
                    code = ads.mediation.sdk.network.AdError.AdErrorCode.UNKNOWN;
                    break;
                }
            }

            // The message keeps the Amazon code ahead of its text, as "<code>: <message>".
            ads.mediation.sdk.network.AdError adError = new ads.mediation.sdk.network.AdError(
                    this.adapter,
                    code,
                    error.getCode() + ": " + error.getMessage()
            );

            listener.onError(adError);
        }
    }

}
