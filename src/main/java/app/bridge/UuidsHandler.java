/*
 * Answers a UUID request: it reads the count from "number", generates that many UUIDs and sends
 * them back as a "uuids" array in a reply to the same message.
 */
package app.bridge;

import b.u.AdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

public class UuidsHandler implements BridgeHandler {
    public UuidsHandler(MessageBus bus) {
    }

    @Override
    public void handle(BridgeMessage message) {
        int amount = AdSdk.optInt(message.bundle, "number");
        JSONObject reply = new JSONObject();
        JSONArray uuids = ThreadUtil.generateUuids(amount);
        AdSdk.put(reply, "uuids", uuids);
        message.reply(reply).send();
    }
}
