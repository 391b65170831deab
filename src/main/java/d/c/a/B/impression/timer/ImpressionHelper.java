/*
 * Fires a banner impression when a countdown ends. The constructor posts a StartTimerTask to the
 * main looper, and the timer's onFinish checks viewability through the flags and calls
 * fireImpression. StopTimerTask can cancel the timer before it finishes, and impressionFired keeps
 * the impression from being reported more than once.
 */
package d.c.a.B.impression.timer;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import app.ads.sdk.startup.ErrorReporter;
import rtb.RtbAd;
import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.BannerSize;
import app.ad.settings.config.RtbDisplayConfig;
import app.ads.sdk.render.mraid.ImpressionCallback;
import app.ad.web.WebAdFlags;

public final class ImpressionHelper {
	public RtbAd ad = null;
	public BannerSize size = null;
	public long impressionDurationMillis;
	public ImpressionHelper.ImpressionTimer impressionTimer = null;
	public WebAdFlags flags = null;
	public ImpressionListener listener = null;
	public boolean impressionFired = false;

	public ImpressionHelper(RtbAd ad, BannerSize size, RtbDisplayConfig adConfig, WebAdFlags flags) {
		this.ad = ad;
		this.size = size;
		this.flags = flags;
		// adConfig must be non-null, and the duration is stored before the timer is built on the
		// main thread.
		this.impressionDurationMillis = adConfig.impressionTimeMillis;
		(new Handler(Looper.getMainLooper())).post(new StartTimerTask(this));
	}

	public interface ImpressionListener {}

	final class ImpressionTimer extends CountDownTimer {
		public ImpressionTimer(long durationMillis) {
			// The timer ticks every 250 ms, but onTick does nothing; only onFinish acts.
			super(durationMillis, ImpressionHelper.TICK_INTERVAL_MILLIS);
		}

		@Override
		public final void onFinish() {
			try {
				boolean isViewable = flags.checkViewable(true);
				fireImpression(isViewable);
			} catch (Throwable e) {
				// Any failure in the viewability check or in the callback is caught here and
				// reported with the placement.
				ErrorReporter.report("MRAIDBannerImpressionHelper#ImpressionTimer.onFinish", AdFormat.BANNER, ImpressionHelper.this.size.placement, e);
			}

		}

		@Override
		public final void onTick(long millisUntilFinished) {}
	}

	// Reports the impression at most once; returns whether this call reported it
	public final boolean fireImpression(boolean isViewable) {
		synchronized (this) {
			if (!this.impressionFired) {
				// The flag is set under the lock before the listener runs, so a repeated or
				// concurrent call returns false. listener must be an ImpressionCallback, or the
				// cast throws.
				this.impressionFired = true;
				((ImpressionCallback)this.listener).onImpression(this.ad, isViewable);
				return true;
			} else {
				return false;
			}
		}
	}

	private static final long TICK_INTERVAL_MILLIS = 250L;
}
