/*
 * Enqueues a DeferredHandler built from this handler and the message, rather than handling the
 * message at once.
 */
package app.bridge;

public class QueuedDeferredHandler implements BridgeHandler {
    public final TaskQueue target;

    public QueuedDeferredHandler(TaskQueue target) {
        this.target = target;
    }

    @Override
    public void handle(BridgeMessage message) {
        target.enqueue(new DeferredHandler(this, message));
    }
}
