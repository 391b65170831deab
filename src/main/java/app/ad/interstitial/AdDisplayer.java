/*
 * Base class for showing a full-screen interstitial inside an Activity. show stores the activity,
 * ad and config, passes the ad and minimum viewable time to the viewability tracker, and restores
 * any saved state. It then builds the container through createAdView, sets it as the content view
 * and can fade it in. createAdView wraps the subclass's content view and layout params in an
 * AdContainer with a badge drawable. dismiss either fades the container out on the main thread or
 * immediately notifies the controller and finishes the activity. Subclasses supply the content
 * view, the layout params, state saving, and the shown and layout-listener hooks.
 */
package app.ad.interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.ad.AdController;
import app.ads.core.AdManager;
import app.ad.core.gesture.GestureConfig;
import app.drawable.AdContainer;
import ui.badge.CountBadgeDrawable;
import app.ads.sdk.model.consent.ConsentResult;
import app.ads.sdk.model.ad.AdFormat;
import rtb.InterstitialAd;
import app.ad.settings.config.RtbDisplayConfig;
import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;
import app.ads.sdk.startup.ThreadUtil;
import d.c.a.B.impression.ViewabilityTracker;

public abstract class AdDisplayer {
    public Activity activity;
    public InterstitialAd ad;
    public RtbDisplayConfig config;
    public GestureConfig gestureConfig;
    public AdContainer adContainer;
    public boolean fadeIn;
    /**
     * Copied onto the container in show, which re-lays it out only when the two values differ.
     */
    public int layoutMode = 0;
    public ResultListener resultListener = null;
    /**
     * Declared as CloseCallback, but the non-animated path of dismiss casts it to AdController, so
     * it must hold an AdController before that path runs.
     */
    public CloseCallback adController = null;
    public AdDisplayer.ErrorCallback errorCallback = null;
    public ViewabilityTracker viewability = new ViewabilityTracker();
    public Long timestamp = null;
    /**
     * Fetched from the AdManager singleton, with both flags true, when the displayer is
     * constructed.
     */
    public ConsentResult cachedConfig = AdManager.getInstance().getCachedConfig(true, true);

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    /**
     * The fade-out is used only when the container exists, fadeIn is set and the caller asks for
     * animation. Views may only be animated on the main thread, so a call from another thread
     * posts a HideRunnable instead of animating directly.
     */
    public final void dismiss(boolean animated) {
        if(this.adContainer != null && this.fadeIn && animated) {
            if(Looper.myLooper() == Looper.getMainLooper()) {
                this.animateHide();
            } else {
                ThreadUtil.post("HandlerUtil.dispatchOnUiThread", new HideRunnable(this));
            }

        } else {
            ((AdController)this.adController).onAdClosed();
            this.finishActivity();
        }
    }

    public void finishActivity() {
        this.activity.finish();
        // Passing 0 for both animations suppresses the window transition, so the activity
        // disappears without an extra system animation.
        this.activity.overridePendingTransition(0, 0);
    }

    public AdContainer createAdView() {
        AdContainer adContainer = new AdContainer(this.activity);
        CountBadgeDrawable drawable = new CountBadgeDrawable(this.activity);
        // Makes the badge a square whose side is twice its radius; for example, a radius of 20
        // gives bounds of 40 by 40.
        drawable.setBounds(0, 0, drawable.radius * 2, 2 * drawable.radius);
        adContainer.badgeDrawable = drawable;
        // Routes the drawable's invalidation requests to the container so that badge changes are
        // redrawn.
        adContainer.badgeDrawable.setCallback(adContainer.drawableCallback);
        adContainer.setCloseEnabled(true);
        adContainer.containerCallback = new ContainerCallback(this);
        adContainer.addView(this.createContentView(), this.createLayoutParams());
        return adContainer;
    }

    public final void animateHide() {
        try {
            // Fades the container from opaque to transparent over 350 ms. fillAfter keeps it
            // transparent once the animation ends. Any failure is logged and reported instead of
            // being thrown.
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(350L);
            animation.setFillAfter(true);
            animation.setAnimationListener(new HideAnimationListener(this));
            this.adContainer.startAnimation(animation);
        } catch (Throwable error) {
            Logger.log(Logger.LogLevel.ERROR, "AdDisplayer.animateHideAd", error);
            ErrorReporter.report("AdDisplayer.animateHideAd", AdFormat.INTERSTITIAL, error);
        }

    }

    /**
     * The fields are assigned before createAdView because the subclass content view reads
     * activity, ad and config. restoreState also runs before the view is built.
     */
    public View show(Activity activity, Bundle savedState, InterstitialAd ad, RtbDisplayConfig adConfig) {
        this.activity = activity;
        this.ad = ad;
        this.config = adConfig;
        this.viewability.ad = ad;
        this.viewability.minViewableMillis = adConfig.minViewableMillis;
        if(savedState != null) {
            this.restoreState(savedState);
        }

        this.adContainer = this.createAdView();
        AdContainer container = this.adContainer;
        if(container.layoutMode != this.layoutMode) {
            container.layoutMode = this.layoutMode;
            container.requestLayout();
            container.invalidate();
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.setContentView(this.adContainer, params);
        if(this.fadeIn) {
            // Fades in from transparent to opaque over 400 ms.
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(400L);
            this.adContainer.startAnimation(animation);
        }

        return this.adContainer;
    }

    /**
     * Starts viewability tracking for the ad that show stored.
     */
    public void reset() {
        this.viewability.start();
    }

    public abstract void saveState(Bundle outState);

    public void onPause() {
    }

    public void restoreState(Bundle savedState) {
    }

    public abstract void onShown();

    public abstract void removeLayoutListener();

    public abstract View createContentView();

    public abstract ViewGroup.LayoutParams createLayoutParams();

    public interface ErrorCallback {
    }

    public interface CloseCallback {
    }

    public interface ResultListener {
        void onResult(InterstitialAd ad, Boolean success);
    }
}
