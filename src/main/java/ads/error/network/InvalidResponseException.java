/*
 * A checked exception with a fixed message that keeps the failure passed in as its cause.
 */
package ads.error.network;

public class InvalidResponseException extends Exception {
    public InvalidResponseException(Exception cause) {
        super("Invalid response", cause);
    }
}
