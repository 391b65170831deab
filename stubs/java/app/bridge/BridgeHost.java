/*
 * Part of the AdColony SDK's bridge (stand-in): its bus with the SDK's handlers by message type,
 * its queue to the web side, the ad's listenables by id, and the click-through ("Action.open"
 * opens the message's "url" over the context).
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import b.u.AdSdk;

public class BridgeHost {
    public final MessageBus bus = new MessageBus();
    public final TaskQueue queue = new TaskQueue(bus);
    public final Map<String, Listenable> listenables = new ConcurrentHashMap<>();

    public BridgeHost(Context context) {
        bus.register("Log.set_log_level", new SetLevelHandler());
        bus.register("Log.module", new ModuleLogHandler());
        bus.register("Log.warning", new WarnLogHandler());
        bus.register("Log.error", new ErrorLogHandler());
        bus.register("Device.get_uuids", new UuidsHandler(bus));
        bus.register("Listener.first", new PostListenerHandler(this));
        bus.register("Listener.second", new ListenerRegistry(this));
        bus.register("Queue.send", new ProcessHandler(queue));
        bus.register("Queue.defer", new QueuedDeferredHandler(queue));
        bus.register("Action.open", new ActionDispatcher(this, context));
    }

    public void dispatch(Context context, BridgeMessage message) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdSdk.optString(message.bundle, "url")));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
