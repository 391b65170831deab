/*
 * Part of the AdColony SDK's bridge (stand-in): hands each message from the web side to the
 * handlers registered for its type; keeps what is sent to the web side.
 */
package app.bridge;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBus {
    public final Map<String, List<BridgeHandler>> handlers = new ConcurrentHashMap<>();
    public final List<BridgeMessage> sent = new CopyOnWriteArrayList<>();

    public void register(String type, BridgeHandler handler) {
        handlers.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(handler);
    }

    public void dispatch(BridgeMessage message) {
        for (BridgeHandler handler : handlers.getOrDefault(message.type, List.of())) {
            handler.handle(message);
        }
    }
}
