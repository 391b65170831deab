/*
 * Part of the AdColony SDK's bridge (stand-in): on the main thread, tells the listener of the
 * host's listenable that the message names by "id" its second event.
 */
package app.bridge;

public class ListenerRegistry implements BridgeHandler {
    public final BridgeHost target;

    public ListenerRegistry(BridgeHost target) {
        this.target = target;
    }

    @Override
    public void handle(BridgeMessage message) {
        ThreadUtil.post(new ListenerSecondTask(this, message));
    }
}
