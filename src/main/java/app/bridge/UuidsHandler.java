package app.bridge;

import b.u.AdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

public class UuidsHandler implements BridgeHandler {
    /**
     * The bus argument is ignored.
     */
    public UuidsHandler(MessageBus bus) {
    }

    @Override
    public void handle(BridgeMessage message) {
        // "number" sets how many UUIDs go into the reply under "uuids".
        int amount = AdSdk.optInt(message.bundle, "number");
        JSONObject dt = new JSONObject();
        JSONArray carr = ThreadUtil.generateUuids(amount);
        AdSdk.put(dt, "uuids", carr);
        message.reply(dt).send();
    }
}
