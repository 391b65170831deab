/*
 * Part of the AdColony SDK's bridge (stand-in): hands a message to the host with the context it
 * was made with, on the main thread.
 */
package app.bridge;

import android.content.Context;

public class ActionDispatcher implements BridgeHandler {
    public final BridgeHost handler;
    public final Context context;

    public ActionDispatcher(BridgeHost handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void handle(BridgeMessage message) {
        ThreadUtil.post(new ContextInvokeTask(this, context, message));
    }
}
