/*
 * Wraps each message in a ProcessTask and enqueues it, so the work happens when the queue runs the
 * task, not during handle.
 */
package app.bridge;

public class ProcessHandler implements BridgeHandler {
    public final TaskQueue target;

    public ProcessHandler(TaskQueue target) {
        this.target = target;
    }

    @Override
    public void handle(BridgeMessage message) {
        target.enqueue(new ProcessTask(this, message));
    }
}
