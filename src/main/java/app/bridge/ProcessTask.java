/*
 * Queued unit of work that processes one request on the handler's task queue and then calls drain
 * on that same queue.
 */
package app.bridge;

public class ProcessTask implements Runnable {

    public final ProcessHandler handler;
    public final BridgeMessage request;

    public ProcessTask(ProcessHandler handler, BridgeMessage message) {
        this.handler = handler;
        request = message;
    }

    @Override
    public void run() {
        handler.target.processRequest(request);
        // Runs only after processRequest returns normally; if processRequest throws, drain is not
        // reached.
        handler.target.drain();
    }
}
