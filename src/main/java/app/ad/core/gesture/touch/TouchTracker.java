/*
 * Does nothing until start() is called. After that, onTouch pairs each ACTION_DOWN with the next
 * ACTION_UP, records the time the touch went up, and adds a TrackedEvent with the position and the
 * press duration. hasRecentTap compares the recorded up time with the GestureConfig window, and
 * send writes one event to the log. Additions to the event list happen under the list's own
 * monitor.
 */
package app.ad.core.gesture.touch;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ad.core.gesture.GestureConfig;
import app.ad.settings.config.RtbDisplayConfig;
import app.ads.sdk.startup.Logger;
import rtb.InterstitialAd;

/**
 * Watches the touches on an ad's view once started: each tap (down then up) is kept as a tracked
 * event until sent to the log, and tells whether a link the ad opens follows a real tap.
 */
public final class TouchTracker implements View.OnTouchListener {
    public final InterstitialAd ad;
    public final GestureConfig gestureConfig;
    public final List<TrackedEvent> trackedEvents = new ArrayList<>();
    public boolean started;
    /**
     * Uptime of the press that is still open, or null when none is, so an ACTION_UP with no prior
     * down is ignored.
     */
    public Long downMillis;
    /**
     * Uptime at which the last tap ended; null until the first complete tap.
     */
    public Long lastTapMillis;

    public TouchTracker(InterstitialAd ad, RtbDisplayConfig config, GestureConfig gestureConfig) {
        this.ad = ad;
        this.gestureConfig = gestureConfig;
    }

    public void start() {
        this.started = true;
    }

    /** Never consumes the touch: the ad's view gets it as well. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!this.started) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downMillis = SystemClock.uptimeMillis();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && this.downMillis != null) {
            this.lastTapMillis = SystemClock.uptimeMillis();
            synchronized (this.trackedEvents) {
                // Duration example: down at uptime 10000 and up at 10180 records 180 ms.
                this.trackedEvents.add(new TrackedEvent(event.getX(), event.getY(), this.lastTapMillis - this.downMillis));
            }
            // Cleared so that a second ACTION_UP cannot record the same press twice.
            this.downMillis = null;
        }
        return false;
    }

    /** Whether a tap ended within the configured click window. */
    public boolean hasRecentTap() {
        // Uses uptimeMillis like onTouch, so both times come from one clock. With the 3000 ms
        // default, a tap that ended 3000 ms ago still counts and one that ended 3001 ms ago does
        // not.
        return this.lastTapMillis != null && SystemClock.uptimeMillis() - this.lastTapMillis <= this.gestureConfig.clickWindowMillis;
    }

    public void send(TrackedEvent event) {
        Logger.log(Logger.LogLevel.INFO, "Tap on RTB ad %s at %.0f,%.0f for %d ms", this.ad.id, event.x, event.y, event.durationMillis);
    }

    public static final class TrackedEvent {
        public final float x;
        public final float y;
        public final long durationMillis;

        public TrackedEvent(float x, float y, long durationMillis) {
            this.x = x;
            this.y = y;
            this.durationMillis = durationMillis;
        }
    }
}
