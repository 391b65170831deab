/*
 * Turns Amazon ad load errors into mediation AdError values and passes them to the load listener
 * of the adapter it was built for.
 */
package amazon.adapter;

import com.amazon.device.ads.AdError;

public final class ErrorHandler {

    public app.ads.sdk.network.AdAdapter adapter = null;
    public app.ads.sdk.network.AdLoadListener listener = null;

    public ErrorHandler(app.ads.sdk.network.AdAdapter adapter) {
        this.adapter = adapter;
    }

    public final void handleError(AdError error) {
        // Without a listener the error is dropped.
        if (listener != null) {
            // Codes not matched below, including INTERNAL_ERROR, stay UNKNOWN.
            app.mediation.AdError.AdErrorCode code = app.mediation.AdError.AdErrorCode.UNKNOWN;

            // Map Amazon error codes to mediation error codes.
            switch (error.getCode()) {
                // Both connection errors and timeouts count as NETWORK failures; NO_FILL means no
                // inventory, and REQUEST_ERROR means an integration problem.
                case NETWORK_ERROR: {
                    code = app.mediation.AdError.AdErrorCode.NETWORK;
                    break;
                }
                case NETWORK_TIMEOUT: {
                    code = app.mediation.AdError.AdErrorCode.NETWORK;
                    break;
                }
                case NO_FILL: {
                    code = app.mediation.AdError.AdErrorCode.NO_MORE_INVENTORY;
                    break;
                }
                case REQUEST_ERROR: {
                    code = app.mediation.AdError.AdErrorCode.INTEGRATION;
                    break;
                }
                case INTERNAL_ERROR: {
                    code = app.mediation.AdError.AdErrorCode.UNKNOWN;
                    break;
                }
            }

            // The message keeps the Amazon code name, e.g. NO_FILL followed by a colon and the
            // SDK's message.
            app.mediation.AdError adError = new app.mediation.AdError(
                    this.adapter,
                    code,
                    error.getCode() + ": " + error.getMessage()
            );

            listener.onAdLoadFailed(adError);
        }
    }

}
