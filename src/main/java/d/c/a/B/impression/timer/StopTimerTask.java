/*
 * Cancels and clears the helper's timer if one exists, so it has no timer left to run. A second
 * run does nothing, and any failure is logged.
 */
package d.c.a.B.impression.timer;

import app.ads.sdk.startup.Logger;

public final class StopTimerTask implements Runnable {

	public final ImpressionHelper helper;

	public StopTimerTask(ImpressionHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void run() {
		try {
			if (this.helper.impressionTimer != null) {
				this.helper.impressionTimer.cancel();
				this.helper.impressionTimer = null;
			}
		} catch (Throwable e) {
			Logger.log(Logger.LogLevel.ERROR, "MRAIDBannerImpressionHelper.stopImpressionTimer", e);
		}

	}
}
