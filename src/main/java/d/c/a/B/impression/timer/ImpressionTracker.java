/*
 * Checks viewability on the main thread. The constructor posts the first check after the
 * configured minimum viewable time; run then keeps polling every 250 ms until the ad has been
 * viewable long enough, and fires the impression once. handleUrl passes an opened link only after
 * a recent tap, and reports it to the click listener only after the browser intent has started.
 */
package d.c.a.B.impression.timer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.ad.core.gesture.touch.TouchTracker;
import app.ad.settings.config.RtbDisplayConfig;
import app.ads.sdk.startup.Logger;
import d.c.a.B.impression.ViewabilityTracker;

/**
 * An RTB ad's impression and clicks in its activity. The impression goes to the viewability
 * tracker's listener once, when the ad has been on screen long enough. A link the ad opens is a
 * click only right after a real tap (touch tracker): it opens in the browser and the click
 * listener hears it; links without a tap are dropped. An RTB banner's tracker (no viewability,
 * no touch tracker) only opens its links.
 */
public final class ImpressionTracker implements Runnable {
    public static final long CHECK_INTERVAL_MILLIS = 250L;

    public final Activity activity;
    public final ViewabilityTracker viewability;
    public final TouchTracker touchTracker;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ClickListener clickListener;
    public boolean impressionFired = false;

    public ImpressionTracker(Activity activity, RtbDisplayConfig config, ViewabilityTracker viewability, TouchTracker touchTracker) {
        this.activity = activity;
        this.viewability = viewability;
        this.touchTracker = touchTracker;
        // Without viewability no check is ever posted, which keeps run from reaching the null
        // tracker.
        if (viewability != null) {
            this.handler.postDelayed(this, config.minViewableMillis);
        }
    }

    @Override
    public void run() {
        // A finishing activity ends the polling, since nothing is reposted.
        if (this.activity.isFinishing()) {
            return;
        }
        // Example: with a 1000 ms minimum, checks run at 1000, 1250, 1500 ms and so on until one
        // passes. After the impression, nothing is reposted.
        if (!this.viewability.isViewableLongEnough()) {
            this.handler.postDelayed(this, CHECK_INTERVAL_MILLIS);
        } else if (!this.impressionFired) {
            this.impressionFired = true;
            this.viewability.listener.onViewable(this.viewability.ad);
        }
    }

    public void handleUrl(Uri uri) {
        // A null touch tracker lets every link through.
        if (this.touchTracker != null && !this.touchTracker.hasRecentTap()) {
            Logger.log(Logger.LogLevel.WARNING, "RTB ad opened %s without a tap: dropped", uri);
            return;
        }
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Logger.log(Logger.LogLevel.WARNING, "No activity opens %s", uri, e);
            // No click is reported when no activity can open the link.
            return;
        }
        if (this.clickListener != null) {
            this.clickListener.onClick(uri);
        }
    }

    /** A redirect is held to the same rule as a link. */
    public void handleRedirect(Uri uri) {
        handleUrl(uri);
    }

    public interface ClickListener {
        void onClick(Uri uri);
    }
}
