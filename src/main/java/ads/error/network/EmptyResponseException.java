/*
 * A checked exception with the fixed message "Empty response" and no cause.
 */
package ads.error.network;

public class EmptyResponseException extends Exception {
    public EmptyResponseException() {
        super("Empty response");
    }
}
