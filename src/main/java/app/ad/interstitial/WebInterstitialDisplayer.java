/*
 * Shows a web-based interstitial. createContentView builds a WebView driven by a WebAdController,
 * wires in the message and navigation listeners and a touch tracker, and starts loading. show
 * cancels any pending static result timer, creates fresh webFlags, runs the base show and
 * registers this object as a global layout listener on the content root. It then creates the
 * impression tracker and, when a close delay applies, disables closing until a CloseTimer runs.
 * onGlobalLayout passes size and visibility to the controller, and on the first non-zero size
 * applies the geometry and signals READY once. finishActivity also hides the controller, pauses
 * the WebView, cancels the countdown and flushes pending touch events.
 */
package app.ad.interstitial;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import app.ad.ErrorSink;
import app.ad.core.gesture.touch.TouchTracker;
import app.drawable.AdContainer;
import rtb.InterstitialAd;
import app.ad.settings.config.RtbDisplayConfig;
import d.c.a.B.impression.timer.ImpressionTracker;
import app.ad.web.WebAdFlags;
import app.ad.web.CloseTimer;
import app.ad.web.LoadState;
import app.ad.web.ViewState;
import app.ad.web.WebAdController;

import java.io.IOException;

public final class WebInterstitialDisplayer extends AdDisplayer implements ViewTreeObserver.OnGlobalLayoutListener {
    public WebAdController webController;
    public ImpressionTracker impressionTracker;
    public CloseTimer closeCountdown;
    public TouchTracker touchTracker;
    public WebAdFlags webFlags;
    public WebAdController.MessageListener messageListener;
    public WebAdController.NavigationListener webEventListener;
    /**
     * Static, so a later show on any instance can cancel a timer started by an earlier display.
     */
    public static CountDownTimer resultTimer;

    public WebInterstitialDisplayer() {
        this.impressionTracker = null;
        this.touchTracker = null;
        this.webFlags = null;
        // Both listeners exist from construction. The message listener writes into webFlags, which
        // show creates before super.show builds the controller.
        this.messageListener = new WebMessageListener(this);
        this.webEventListener = new WebNavigationListener(this);
    }

    @Override
    public final void finishActivity() {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
        // After the activity finishes, the controller is marked HIDDEN and its WebView, if any, is
        // paused.
        this.webController.setViewState(ViewState.HIDDEN);
        WebView webView;
        if((webView = this.webController.webView) != null) {
            webView.onPause();
        }

        if(this.closeCountdown != null) {
            this.closeCountdown.cancel();
        }

        // touchTracker is set in createContentView. Every queued event is sent, and the list is
        // then cleared while the list's lock is still held.
        TouchTracker tracker = this.touchTracker;
        synchronized (tracker.trackedEvents) {
            for (TouchTracker.TrackedEvent event : tracker.trackedEvents) {
                tracker.send(event);
            }
            tracker.trackedEvents.clear();
        }
    }

    @Override
    public final void onShown() {
        (resultTimer = new DisplayTimer(this)).start();
    }

    @Override
    public final void removeLayoutListener() {
        // Skipped when show has not yet supplied an activity, since no listener has been
        // registered then.
        if(this.activity != null) {
            this.activity.findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

    }

    @Override
    public final AdContainer createAdView() {
        AdContainer container = super.createAdView();
        // Sets the container's aspect ratio to width divided by height, for example 320 by 480
        // gives about 0.667. Nothing changes if either dimension is missing.
        Integer width = ad.width;
        if(width != null && ad.height != null) {
            double widthValue = width.intValue();
            double heightValue = ad.height.intValue();
            Double ratio = widthValue / heightValue;
            if(container.aspectRatio != ratio) {
                container.aspectRatio = ratio;
                container.requestLayout();
                container.invalidate();
            }
        }
        return container;
    }

    @Override
    public final View createContentView() {
        WebView webView = new WebView(this.activity);
        this.webController = new WebAdController(this.activity, this.ad, this.config);
        // The listeners are attached before load so that callbacks from the page reach this
        // displayer.
        this.webController.navigationListener = this.webEventListener;
        this.webController.messageListener = this.messageListener;
        this.webController.attach(webView);

        try {
            this.webController.load();
        } catch (IOException e) {
            ((ErrorSink) this.errorCallback).onError(e);
        }

        this.touchTracker = new TouchTracker(this.ad, this.config, this.gestureConfig);
        webView.setOnTouchListener(this.touchTracker);
        this.touchTracker.start();
        return webView;
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return params;
    }

    @Override
    public final void onGlobalLayout() {
        Point size;
        // size is still zero until the first layout pass has been measured
        boolean hadSize = (size = this.webController.size).x != 0 || size.y != 0;
        this.webController.updateSize();
        WebAdController controller = this.webController;
        // Visibility is passed on at every layout pass, not only the first.
        controller.setVisible(controller.webView.getVisibility() == View.VISIBLE);
        // Runs on the pass where the size first turns non-zero. It measures and applies the
        // geometry and sets the DEFAULT state. The ready flag makes READY fire at most once.
        if(!hadSize && (size.x != 0 || size.y != 0)) {
            controller = this.webController;
            controller.geometry.measure();
            controller.geometry.apply();
            this.webController.setViewState(ViewState.DEFAULT);
            controller = this.webController;
            if(!controller.ready) {
                controller.ready = true;
                controller.loadListener.onStateChanged(LoadState.READY);
            }
        }

    }

    @Override
    public final View show(Activity activity, Bundle savedState, InterstitialAd ad, RtbDisplayConfig adConfig) {
        if(resultTimer != null) {
            // Prevents a timer from an earlier display from reporting a result after the new ad
            // has been set up.
            resultTimer.cancel();
            resultTimer = null;
        }

        // Created before super.show because the content view built there feeds messages into it,
        // and CloseTimer and DisplayTimer read it later.
        this.webFlags = new WebAdFlags();
        View view = super.show(activity, savedState, ad, adConfig);
        activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Built after super.show because it needs the touchTracker that createContentView creates.
        this.impressionTracker = new ImpressionTracker(activity, adConfig, this.viewability, this.touchTracker);
        this.adContainer.setCloseEnabled(true);
        // Closing starts enabled. A configured closeDelay disables it and starts the countdown,
        // unless the restored state says canClose. For example, after recreation with a finished
        // countdown, the close control stays enabled.
        if(this.config.closeDelay != null && (savedState == null || !savedState.getBoolean("canClose", false))) {
            this.adContainer.setCloseEnabled(false);
            this.closeCountdown = new CloseTimer(this.config, this.adContainer, this.webFlags);
            this.closeCountdown.start();
        }

        return view;
    }

    @Override
    public final void saveState(Bundle outState) {
        // canClose is true when no countdown was needed or the countdown has completed.
        outState.putBoolean("canClose", this.closeCountdown == null || this.closeCountdown.completed);
    }

    /**
     * Static accessors used by the listeners and DisplayTimer to reach this displayer's state.
     */
    public static WebAdFlags getWebFlags(WebInterstitialDisplayer displayer) {
        return displayer.webFlags;
    }

    public static ImpressionTracker getImpressionTracker(WebInterstitialDisplayer displayer) {
        return displayer.impressionTracker;
    }
}
