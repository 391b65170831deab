/* Part of the AdColony SDK's bridge (stand-in): the main thread and UUIDs. */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import org.json.JSONArray;

public final class ThreadUtil {
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static JSONArray generateUuids(int amount) {
        JSONArray uuids = new JSONArray();
        for (int i = 0; i < amount; i++) {
            uuids.put(UUID.randomUUID().toString());
        }
        return uuids;
    }
}
