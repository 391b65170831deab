/*
 * Part of the AdColony SDK's bridge (stand-in): a view of the ad that the web side drives by its
 * "id": "View.set_bounds" (x, y, width, height), "View.set_visible" (visible), "View.set_color"
 * (color). Each router on the bus takes only the messages of its id.
 */
package app.bridge;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import b.u.AdSdk;

public class MessageRouter {
    public final String id;
    public final View view;

    public MessageRouter(MessageBus bus, String id, View view) {
        this.id = id;
        this.view = view;
        bus.register("View.set_bounds", new GuardedBHandler(this));
        bus.register("View.set_visible", new GuardedGHandler(this));
        bus.register("View.set_color", new GuardedHHandler(this));
    }

    public boolean accepts(BridgeMessage message) {
        return id.equals(AdSdk.optString(message.bundle, "id"));
    }

    public void processB(BridgeMessage message) {
        view.setX(AdSdk.optInt(message.bundle, "x"));
        view.setY(AdSdk.optInt(message.bundle, "y"));
        view.setLayoutParams(new ViewGroup.LayoutParams(AdSdk.optInt(message.bundle, "width"), AdSdk.optInt(message.bundle, "height")));
    }

    public void processG(BridgeMessage message) {
        view.setVisibility(message.bundle.optBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
    }

    public void processH(BridgeMessage message) {
        view.setBackgroundColor(Color.parseColor(AdSdk.optString(message.bundle, "color")));
    }
}
