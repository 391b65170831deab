/* Stand-in for the IronSource SDK's error (code and message; not served as a jar). */
package app.vendor.sdk.error;

public class SdkError {
    public final int errorCode;
    public final String errorMessage;

    public SdkError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
