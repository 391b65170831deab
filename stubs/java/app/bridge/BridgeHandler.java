/* Part of the AdColony SDK's bridge (stand-in): acts on one type of message from the ad's web side. */
package app.bridge;

public interface BridgeHandler {
    void handle(BridgeMessage message);
}
