/*
 * Part of the AdColony SDK's bridge (stand-in): a message between the SDK and the ad's web side,
 * its type and its values (bundle), on its bus.
 */
package app.bridge;

import org.json.JSONObject;

public class BridgeMessage {
    public final MessageBus bus;
    public final String type;
    public final JSONObject bundle;

    public BridgeMessage(MessageBus bus, String type, JSONObject bundle) {
        this.bus = bus;
        this.type = type;
        this.bundle = bundle;
    }

    /** The answer to this message: of its type, with the values given. */
    public BridgeMessage reply(JSONObject values) {
        return new BridgeMessage(bus, type, values);
    }

    /** Sends the message to the web side. */
    public void send() {
        bus.sent.add(this);
    }
}
