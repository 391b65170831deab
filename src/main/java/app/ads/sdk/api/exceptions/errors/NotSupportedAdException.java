/*
 * A checked error for calls a format does not support; checkSupported declares it.
 */
package app.ads.sdk.api.exceptions.errors;

public class NotSupportedAdException extends Exception {
    public NotSupportedAdException() {
        super("Not supported for this ad format");
    }
}
