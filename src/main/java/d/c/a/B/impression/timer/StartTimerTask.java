/*
 * Builds the helper's countdown timer from impressionDurationMillis and starts it. The timer is
 * stored on the helper so that StopTimerTask can cancel it, and any failure is logged.
 */
package d.c.a.B.impression.timer;

import app.ads.sdk.startup.Logger;

public final class StartTimerTask implements Runnable {

	public final ImpressionHelper helper;

	public StartTimerTask(ImpressionHelper helper) {
		this.helper = helper;
	}

	@Override
	final public void run() {
		try {
			this.helper.impressionTimer = this.helper.new ImpressionTimer(this.helper.impressionDurationMillis);
			this.helper.impressionTimer.start();
		} catch (Throwable e) {
			Logger.log(Logger.LogLevel.ERROR, "MRAIDBannerImpressionHelper.startImpressionTimer", e);
		}

	}
}
