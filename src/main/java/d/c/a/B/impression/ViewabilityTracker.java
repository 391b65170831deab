/*
 * Tracks how long an ad stays visible. start records a start time, isViewableLongEnough compares
 * the elapsed time with minViewableMillis, and stop records a stop time that isStopExpired treats
 * as stale after one second.
 */
package d.c.a.B.impression;

import rtb.RtbAd;

public final class ViewabilityTracker {
	public RtbAd ad = null;
	public long minViewableMillis;
	public Listener listener = null;
	public Long startTimeMillis = null;
	public Long stopTimeMillis = null;

	public final void start() {
		this.startTimeMillis = System.currentTimeMillis();
	}

	public final boolean isViewableLongEnough() {
		if (this.startTimeMillis == null) {
			return false;
		}
		long nowMillis = System.currentTimeMillis();
		// The comparison is strict, so with minViewableMillis at 1000, exactly 1000 elapsed ms
		// still returns false.
		if (nowMillis - this.startTimeMillis > this.minViewableMillis) {
			return true;
		} else {
			return false;
		}
	}

	public final boolean isStopExpired() {
		if (this.stopTimeMillis == null) {
			// A tracker that was never stopped counts as expired.
			return true;
		} else {
			// A stop time in the future is treated as not expired
			if (this.stopTimeMillis > System.currentTimeMillis()) {
				return false;
			}
			return System.currentTimeMillis() - this.stopTimeMillis > ViewabilityTracker.STOP_TIME_EXPIRATION_MILLIS;
		}
	}

	public final void stop() {
		this.stopTimeMillis = System.currentTimeMillis();
	}

	private static final long STOP_TIME_EXPIRATION_MILLIS = 1000;

	public interface Listener {
		public void onViewable(RtbAd ad);
	}
}
