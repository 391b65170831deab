/*
 * Takes its whole message from the caller; AdRequest.post passes "Server Error : " and the status.
 */
package ads.error.network;

/** The ad server failed (5xx). */
public class ServerErrorException extends Exception {
    public ServerErrorException(String message) {
        super(message);
    }
}
