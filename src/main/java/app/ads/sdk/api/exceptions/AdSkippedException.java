/*
 * A show error with a fixed message, for when no network could display.
 */
package app.ads.sdk.api.exceptions;

public class AdSkippedException extends AdShowException {
    public AdSkippedException() {
        super("Ad skipped: no network could display");
    }
}
