/*
 * Base of the SDK's show errors; it carries a message only.
 */
package app.ads.sdk.api.exceptions;

/** An ad could not be shown. */
public class AdShowException extends Exception {
    public AdShowException(String message) {
        super(message);
    }
}
