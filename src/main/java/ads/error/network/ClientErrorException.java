/*
 * The HTTP status is kept in the message and in status; for example, 404 gives "Client Error :
 * 404".
 */
package ads.error.network;

/** The ad server refused the request (4xx). */
public class ClientErrorException extends Exception {
    public final int status;

    public ClientErrorException(int status) {
        super("Client Error : " + status);
        this.status = status;
    }
}
