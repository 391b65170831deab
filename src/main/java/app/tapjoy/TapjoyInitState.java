/*
 * Shared Tapjoy connection state. The two flags track the connect call, and placements requested
 * before the connection exists wait in a set until TapjoyConnectListener drains it.
 */
package app.tapjoy;

import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPlacement;

import java.util.HashSet;
import java.util.Set;

/**
 * TapjoyInitState
 */
public final class TapjoyInitState {

	/**
	 * Because this is a set, a placement queued twice is requested once on connect. The set also
	 * serves as the lock.
	 */
	public final Set<TJPlacement> pendingPlacements = new HashSet<>();
	public boolean connecting = false;
	public boolean connected = false;

	public final void requestOrQueue(final TJPlacement placement) {
		synchronized (pendingPlacements) {
			// Reading the flag under the lock means a placement added here is always included in
			// the listener's drain.
			if (!connected) {
				this.pendingPlacements.add(placement);
			} else {
				placement.requestContent();
			}
		}
	}

	public final void unqueue(final TJPlacement placement) {
		if (placement == null) {
			return;
		}

		synchronized (pendingPlacements) {
			this.pendingPlacements.remove(placement);
		}
	}

	public final TJConnectListener connectListener = new TapjoyConnectListener(this);
}
