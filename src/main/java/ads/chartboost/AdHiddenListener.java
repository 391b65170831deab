/*
 * Closes the Chartboost host activity once an ad of that activity's own format is hidden. On a
 * match it clears the shared delegate's hidden listener, unregisters the activity's lifecycle
 * callbacks and finishes. Any throwable is reported and logged, and the activity is still finished
 * so a failure does not leave it open.
 */
package ads.chartboost;

import com.adincube.sdk.chartboost.ChartboostActivity;

import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;
import app.ads.sdk.startup.Logger.LogLevel;
import app.ads.sdk.model.ad.AdFormat;

/**
 * Listener called when an Ad has been hidden.
 */
public final class AdHiddenListener implements ChartboostActivity.OnAdHiddenListener {

  public final ChartboostActivity activity;

  public AdHiddenListener(final ChartboostActivity chartboostActivity) {
    this.activity = chartboostActivity;
  }

  @Override
  public final void onAdHidden(AdFormat adFormat) {
    try {
      // Hide events for the other format are ignored, so a rewarded close leaves an interstitial
      // activity open.
      if (adFormat == ChartboostActivity.getAdFormat(activity)) {
        ChartboostAdDelegate.getInstance().setHiddenListener(null);
        activity.getApplication()
                .unregisterActivityLifecycleCallbacks(
                        ChartboostActivity.getLifecycleCallbacks(activity)
                );
        activity.finish();
      }
    } catch (Throwable throwable) {
      ErrorReporter.report("ChartboostActivity#AdHiddenListener.onAdHidden", null, throwable);
      Logger.log(
              LogLevel.ERROR,
              "ChartboostActivity#AdHiddenListener.onAdHidden",
              new Object[]{throwable}
      );
      activity.finish();
    }
  }
}
