/*
 * Hands a message to the router's processB only when the router's accepts check returns true;
 * otherwise the message is dropped without any reply.
 */
package app.bridge;

public class GuardedBHandler implements BridgeHandler {
    public final MessageRouter target;

    public GuardedBHandler(MessageRouter target) {
        this.target = target;
    }

    @Override
    public void handle(BridgeMessage message) {
        boolean ok = target.accepts(message);
        if (ok) {
            target.processB(message);
        }
    }
}
