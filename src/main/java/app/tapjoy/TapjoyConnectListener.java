/*
 * Receives the result of the shared Tapjoy connect call and updates TapjoyInitState. On success it
 * marks the state connected, requests content for every queued placement and then empties the
 * queue. On failure it clears both flags so a later load can connect again.
 */
package app.tapjoy;

import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPlacement;

import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;

/**
 * TapjoyConnectListener
 */
public final class TapjoyConnectListener implements TJConnectListener {

    public final TapjoyInitState owner;

    public TapjoyConnectListener(final TapjoyInitState owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnectSuccess() {
        try {
            // Flags are updated before draining, so placements that arrive afterwards are
            // requested directly by requestOrQueue instead of being queued.
            this.owner.connecting = false;
            this.owner.connected = true;

            // Holding the same lock as requestOrQueue and unqueue keeps the set from changing
            // while it is iterated.
            synchronized (this.owner.pendingPlacements) {
                for (final TJPlacement placement : this.owner.pendingPlacements) {
                    placement.requestContent();
                }

                this.owner.pendingPlacements.clear();
            }

        } catch (Throwable e) {
            // Any throwable, such as one from requestContent, is logged and reported here.
            // Placements after the failing one are not requested and the set is not cleared.
            Logger.log(Logger.LogLevel.ERROR, "TapjoyInitializationHelper#TJConnectListener.onConnectSuccess", new Object[]{e});
            ErrorReporter.report("TapjoyInitializationHelper#TJConnectListener.onConnectSuccess", null, e);
        }
    }

    @Override
    public final void onConnectFailure() {
        // Queued placements stay in the set and are requested once a later connect succeeds.
        this.owner.connecting = false;
        this.owner.connected = false;
    }
}
