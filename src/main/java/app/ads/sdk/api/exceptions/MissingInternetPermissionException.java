/*
 * Raised when the app lacks the INTERNET permission, with a fixed message.
 */
package app.ads.sdk.api.exceptions;

public class MissingInternetPermissionException extends Exception {
    public MissingInternetPermissionException() {
        super("The app lacks the INTERNET permission");
    }
}
