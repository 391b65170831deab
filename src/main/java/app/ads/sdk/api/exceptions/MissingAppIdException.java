/*
 * Thrown when the SDK's app key is absent; the message names its asset file.
 */
package app.ads.sdk.api.exceptions;

/** The app ships no app key for the SDK. */
public class MissingAppIdException extends Exception {
    public MissingAppIdException() {
        super("The SDK's app key is missing (assets/ads.json)");
    }
}
