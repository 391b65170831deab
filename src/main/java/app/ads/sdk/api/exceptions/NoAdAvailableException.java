/*
 * A show error meaning nothing is loaded yet; it subclasses AdShowException.
 */
package app.ads.sdk.api.exceptions;

public class NoAdAvailableException extends AdShowException {
    public NoAdAvailableException() {
        super("No ad available yet");
    }
}
