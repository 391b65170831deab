/*
 * Holds one RTB interstitial while AdActivity shows it. show stores a new controller in the static
 * current field and starts AdActivity, whose onCreate calls attach to build the web or video
 * displayer, wire this controller as its callbacks and show the creative. Close, error and render
 * results flow back here and on to the Listener, and current is cleared when the ad is dismissed
 * or fails. Viewability sends an ImpressionRequest and each click a ClickRequest, both tagged as
 * interstitial with the network name.
 */
package app.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ads.request.ImpressionRequest;
import app.ad.core.gesture.GestureConfig;
import app.ad.interstitial.AdDisplayer;
import app.ad.interstitial.VideoInterstitialDisplayer;
import app.ad.interstitial.WebInterstitialDisplayer;
import app.ad.settings.config.RtbDisplayConfig;
import app.ads.core.AdManager;
import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.request.ClickRequest;
import app.ads.sdk.startup.ErrorReporter;
import d.c.a.B.impression.ViewabilityTracker;
import d.c.a.B.impression.timer.ImpressionTracker;
import rtb.CreativeType;
import rtb.InterstitialAd;
import rtb.RtbAd;

/**
 * Shows an RTB interstitial in AdActivity: a web displayer for MRAID content, a video displayer
 * for VAST. The listener hears shown, clicked, dismissed, or the error that ends the ad. The
 * impression (the ad viewable long enough) and clicks go to the ad server with the ad's id.
 */
public final class AdController implements AdDisplayer.CloseCallback, ErrorSink, AdDisplayer.ResultListener, ViewabilityTracker.Listener, ImpressionTracker.ClickListener {
    /** The interstitial AdActivity shows; one at a time. */
    public static AdController current;

    public final InterstitialAd ad;
    public final RtbDisplayConfig config;
    public final Listener listener;
    public AdDisplayer displayer;

    public AdController(InterstitialAd ad, RtbDisplayConfig config, Listener listener) {
        this.ad = ad;
        this.config = config;
        this.listener = listener;
    }

    /** Opens AdActivity over the given activity with the ad, shown as the configuration says. */
    public static void show(Activity activity, InterstitialAd ad, Listener listener) {
        // The display config comes from the cached SDK config at show time. A second show replaces
        // current even if the first ad is still open.
        current = new AdController(ad, RtbDisplayConfig.from(AdManager.getInstance().getCachedConfig(true, true)), listener);
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    /** Builds the displayer for the ad's creative and shows the ad in the activity. */
    public void attach(Activity activity, Bundle savedState) {
        // Only VAST creatives get the video displayer; every other creative type is shown as web
        // content.
        this.displayer = this.ad.getCreativeType() == CreativeType.VAST ? new VideoInterstitialDisplayer() : new WebInterstitialDisplayer();
        this.displayer.adController = this;
        this.displayer.errorCallback = this;
        this.displayer.resultListener = this;
        this.displayer.gestureConfig = new GestureConfig();
        // All callbacks are set before show, so events raised while showing reach this controller.
        this.displayer.viewability.listener = this;
        this.displayer.show(activity, savedState, this.ad, this.config);
        // A creative that failed to load has ended the ad already
        if (activity.isFinishing()) {
            return;
        }
        if (this.displayer instanceof WebInterstitialDisplayer) {
            // Only web displayers have their impression tracker's clicks sent to onClick here.
            WebInterstitialDisplayer.getImpressionTracker((WebInterstitialDisplayer) this.displayer).clickListener = this;
        }
        // Runs only when the creative did not end the ad during show; onResult later tells whether
        // it rendered.
        this.displayer.onShown();
        this.displayer.reset();
    }

    public void onAdClosed() {
        // Cleared before notifying, so a listener that shows another ad right away keeps the new
        // controller in current.
        current = null;
        this.listener.onDismissed();
    }

    @Override
    public void onError(Throwable error) {
        ErrorReporter.report("AdController.onError", AdFormat.INTERSTITIAL, error);
        current = null;
        this.listener.onError(error);
        // Needs attach to have set the displayer; its activity is finished last, after current is
        // cleared and the listener has heard the error.
        this.displayer.activity.finish();
    }

    /** The creative's result, half a second after it was shown: false means it could not render. */
    @Override
    public void onResult(InterstitialAd ad, Boolean success) {
        // success is unboxed here, so it must not be null.
        if (success) {
            this.listener.onShown();
        } else {
            // A failed render takes the error path, so the listener hears onError instead of
            // onShown and the activity closes.
            onError(new IllegalStateException("RTB ad " + ad.id + " did not render"));
        }
    }

    @Override
    public void onViewable(RtbAd ad) {
        // Built from the ad the viewability tracker passes in, not from this.ad, and queued by
        // execute to run later.
        ImpressionRequest request = new ImpressionRequest();
        request.format = AdFormat.INTERSTITIAL;
        request.networkName = ad.getNetworkName();
        request.rtbAd = ad;
        request.execute();
    }

    @Override
    public void onClick(Uri uri) {
        ClickRequest request = new ClickRequest();
        request.format = AdFormat.INTERSTITIAL;
        request.networkName = this.ad.getNetworkName();
        request.rtbAd = this.ad;
        request.execute();
        // The click request is queued before the listener hears of the click; the uri itself is
        // not used.
        this.listener.onClicked();
    }

    /**
     * onShown follows a successful render, onClicked comes with each click, onDismissed on close,
     * and onError on any failure reported to the controller.
     */
    public interface Listener {
        void onShown();

        void onClicked();

        void onDismissed();

        void onError(Throwable error);
    }
}
