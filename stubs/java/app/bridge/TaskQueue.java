/*
 * Part of the AdColony SDK's bridge (stand-in): the queue of messages to the web side. Its tasks
 * run one after another on one worker thread; processed messages wait in a batch that drain sends
 * to the web side as one "batch" message ({"messages": [...]}).
 */
package app.bridge;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import b.u.AdSdk;

public class TaskQueue {
    public final MessageBus bus;
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    private JSONArray batch = new JSONArray();

    public TaskQueue(MessageBus bus) {
        this.bus = bus;
    }

    public void enqueue(Runnable task) {
        worker.execute(task);
    }

    public synchronized void processRequest(BridgeMessage message) {
        batch.put(message.bundle);
    }

    public synchronized void drain() {
        if (batch.length() == 0) {
            return;
        }
        JSONObject values = new JSONObject();
        AdSdk.put(values, "messages", batch);
        batch = new JSONArray();
        new BridgeMessage(bus, "batch", values).send();
    }
}
