/*
 * Stand-in for the Chartboost SDK's entry point (not served as a jar). A plain stand-in: after
 * startWithAppId, caching a location answers cached through the delegate on the main looper, or
 * fails: SESSION_NOT_STARTED before a start with an app id, NO_AD_FOUND for an empty location;
 * showing a cached location opens a blank full-screen dialog over the activity last started
 * (onStart): a click on it reports the ad clicked, its dismissal the ad closed (a rewarded video
 * completed first).
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import com.chartboost.sdk.Model.CBError.CBImpressionError;
import standin.BlankAdDialog;

public final class Chartboost {
    public static String appId;
    public static boolean dataCollectionRestricted;
    private static ChartboostDelegate delegate;
    private static Activity host;
    private static final Set<String> cached = new HashSet<>();

    public static void startWithAppId(Context context, String appId, String appSignature) {
        Chartboost.appId = appId;
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static void restrictDataCollection(Context context, boolean restrict) {
        dataCollectionRestricted = restrict;
    }

    public static void onStart(Activity activity) {
        host = activity;
    }

    public static void cacheInterstitial(String location) {
        cache(false, location);
    }

    public static void cacheRewardedVideo(String location) {
        cache(true, location);
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains("interstitial " + location);
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains("rewarded " + location);
    }

    public static void showInterstitial(String location) {
        show(false, location);
    }

    public static void showRewardedVideo(String location) {
        show(true, location);
    }

    private static void cache(final boolean rewarded, final String location) {
        final CBImpressionError error = appId == null || appId.isEmpty() ? CBImpressionError.SESSION_NOT_STARTED
                : location.isEmpty() ? CBImpressionError.NO_AD_FOUND : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                cached.add((rewarded ? "rewarded " : "interstitial ") + location);
            }
            if (delegate == null) {
                return;
            } else if (error == null && rewarded) {
                delegate.didCacheRewardedVideo(location);
            } else if (error == null) {
                delegate.didCacheInterstitial(location);
            } else if (rewarded) {
                delegate.didFailToLoadRewardedVideo(location, error);
            } else {
                delegate.didFailToLoadInterstitial(location, error);
            }
        });
    }

    private static void show(final boolean rewarded, final String location) {
        final ChartboostDelegate d = delegate;
        // The cached ad is spent even when no activity has started or no delegate is set, and then
        // nothing shows; Chartboost itself shows ads without a delegate.
        if (!cached.remove((rewarded ? "rewarded " : "interstitial ") + location) || host == null || d == null) {
            return;
        }
        BlankAdDialog.show(host, () -> {
            if (rewarded) {
                d.didClickRewardedVideo(location);
            } else {
                d.didClickInterstitial(location);
            }
        }, () -> {
            if (rewarded) {
                // Every dismissal counts as a finished rewarded video worth 1, however soon it
                // comes, whereas Chartboost reports completion only after the whole video has
                // played.
                d.didCompleteRewardedVideo(location, 1);
                d.didCloseRewardedVideo(location);
            } else {
                d.didCloseInterstitial(location);
            }
        });
        if (rewarded) {
            d.didDisplayRewardedVideo(location);
        } else {
            d.didDisplayInterstitial(location);
        }
    }
}
