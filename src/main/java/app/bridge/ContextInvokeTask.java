/*
 * Runnable that postpones one dispatch: when run, it passes the stored context and request to the
 * owner dispatcher's handler, on whatever thread runs it.
 */
package app.bridge;

import android.content.Context;

public class ContextInvokeTask implements Runnable {
    public final ActionDispatcher owner;
    public final Context context;
    public final BridgeMessage request;

    public ContextInvokeTask(ActionDispatcher owner, Context context, BridgeMessage request) {
        this.owner = owner;
        this.context = context;
        this.request = request;
    }

    @Override
    public void run() {
        owner.handler.dispatch(context, request);
    }
}
