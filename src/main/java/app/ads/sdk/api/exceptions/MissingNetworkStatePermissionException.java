/*
 * Thrown for a missing ACCESS_NETWORK_STATE permission, with a fixed message.
 */
package app.ads.sdk.api.exceptions;

public class MissingNetworkStatePermissionException extends Exception {
    public MissingNetworkStatePermissionException() {
        super("No active network can be read (ACCESS_NETWORK_STATE)");
    }
}
