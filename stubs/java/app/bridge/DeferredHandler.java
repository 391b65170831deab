/* Part of the AdColony SDK's bridge (stand-in): puts a message in the queue's batch, to go at the next drain. */
package app.bridge;

public class DeferredHandler implements Runnable {
    public final QueuedDeferredHandler owner;
    public final BridgeMessage request;

    public DeferredHandler(QueuedDeferredHandler owner, BridgeMessage request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        owner.target.processRequest(request);
    }
}
