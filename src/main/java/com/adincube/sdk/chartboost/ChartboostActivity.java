/*
 * An activity that exists only to show one Chartboost ad. onCreate reads the format and location
 * from the intent extras, gives the shared delegate a hidden listener and registers lifecycle
 * callbacks on the application. Those callbacks react only to this activity: every start hands it
 * to the SDK, and the first start shows the ad. The extras must be set on the intent that starts
 * it.
 */
package com.adincube.sdk.chartboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;

import ads.chartboost.AdHiddenListener;
import ads.chartboost.ChartboostAdDelegate;
import app.ads.sdk.model.ad.AdFormat;

/**
 * Hosts a Chartboost ad: once started it hands itself to the SDK and shows the format and location
 * its intent names; it finishes when the SDK hides that format (AdHiddenListener).
 */
public final class ChartboostActivity extends Activity {
    /**
     * Intent extra keys: FORMAT holds an AdFormat constant name and LOCATION the SDK location
     * string.
     */
    public static final String FORMAT = "format";
    public static final String LOCATION = "location";

    /** Told when the SDK hides an ad of a format. */
    public interface OnAdHiddenListener {
        void onAdHidden(AdFormat adFormat);
    }

    public AdFormat adFormat;
    public String location;
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new HostCallbacks();

    public static AdFormat getAdFormat(ChartboostActivity activity) {
        return activity.adFormat;
    }

    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks(ChartboostActivity activity) {
        return activity.lifecycleCallbacks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or unknown format name makes valueOf throw, so the activity fails in onCreate.
        this.adFormat = AdFormat.valueOf(getIntent().getStringExtra(FORMAT));
        this.location = getIntent().getStringExtra(LOCATION);
        ChartboostAdDelegate.getInstance().setHiddenListener(new AdHiddenListener(this));
        // Application callbacks hear every activity's events, which is why HostCallbacks compares
        // each activity with this one.
        getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    /** Gives the SDK this host when it starts, and shows the ad at the first start. */
    final class HostCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Stays true after the first show, so a later restart of this activity only calls onStart
         * and does not show the ad again.
         */
        boolean shown;

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity != ChartboostActivity.this) {
                return;
            }
            Chartboost.onStart(activity);
            if (!this.shown) {
                this.shown = true;
                // Any format other than REWARDED is shown as an interstitial.
                if (adFormat == AdFormat.REWARDED) {
                    Chartboost.showRewardedVideo(location);
                } else {
                    Chartboost.showInterstitial(location);
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
