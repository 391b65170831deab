/*
 * The base show() builds the view through createContentView, which creates a player on a
 * SurfaceView and gives it the first media URL. show() then disables closing and starts impression
 * tracking. onShown starts playback. From there the player's callbacks report success in
 * onPlaying, re-enable closing in onCompleted, and in onError send a report and pass an
 * IOException to the error callback. finishActivity releases the player before the base class
 * finishes.
 */
package app.ad.interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import ads.request.PlayerErrorReportRequest;
import app.ad.ErrorSink;
import app.ad.settings.config.RtbDisplayConfig;
import app.ads.sdk.model.ad.AdFormat;
import d.c.a.B.impression.timer.ImpressionTracker;
import rtb.InterstitialAd;
import rtb.resource.Resource;
import rtb.resource.ResourceType;

/**
 * Interstitial that plays a VAST ad's media resource (from "cr") full screen. The ad counts as
 * shown when playback starts and may be closed once it completes; a player error is reported to
 * the ad server and fails the ad.
 */
public final class VideoInterstitialDisplayer extends AdDisplayer implements PlayerController.PlayerListener {
    /**
     * Created in createContentView, so it is null until show() has run; every player call below
     * depends on that order.
     */
    public AbstractPlayerController player;
    public Uri mediaUri;
    public ImpressionTracker impressionTracker;

    /** The ExoPlayer controller when its classes load, else the MediaPlayer one. */
    public static AbstractPlayerController createPlayer(Context context) {
        try {
            // A LinkageError means this controller's classes could not be linked, and the fallback
            // keeps playback possible.
            return new ExoPlayerController(context);
        } catch (LinkageError e) {
            return new MediaPlayerController(context);
        }
    }

    /** The first media resource with a URL, null without one. */
    public static Uri findMedia(InterstitialAd ad) {
        for (Resource resource : ad.copyResources()) {
            // A resource whose URL cannot be read throws IOException and is skipped; the loop
            // moves on to the next resource.
            try {
                if (resource.type == ResourceType.MEDIA && resource.hasUrl()) {
                    return Uri.parse(resource.getUrl().toString());
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    @Override
    public View show(Activity activity, Bundle savedState, InterstitialAd ad, RtbDisplayConfig adConfig) {
        View view = super.show(activity, savedState, ad, adConfig);
        // Closing stays off until onCompleted turns it back on, so the badge works only after the
        // video finishes.
        this.adContainer.setCloseEnabled(false);
        this.impressionTracker = new ImpressionTracker(activity, adConfig, this.viewability, null);
        return view;
    }

    @Override
    public View createContentView() {
        SurfaceView view = new SurfaceView(this.activity);
        this.player = createPlayer(this.activity);
        this.player.listeners.add(this);
        this.player.setSurfaceView(view);
        this.mediaUri = findMedia(this.ad);
        // Without media, the error callback hears the failure and the player never gets a data
        // source, so nothing can play.
        if (this.mediaUri == null) {
            ((ErrorSink) this.errorCallback).onError(new IOException("VAST ad " + this.ad.id + " has no media"));
        } else {
            this.player.setDataSource(this.mediaUri);
        }
        return view;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onShown() {
        this.player.play();
    }

    @Override
    public void finishActivity() {
        // Because this override runs on every finish path, including the one from the hide
        // animation, the player is always released.
        this.player.release();
        super.finishActivity();
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void removeLayoutListener() {
    }

    @Override
    public void onReady(PlayerController controller) {
    }

    @Override
    public void onPlaying() {
        // The ad counts as shown only once playback actually starts, not when the view appears.
        this.resultListener.onResult(this.ad, true);
    }

    @Override
    public void onCompleted(PlayerController controller) {
        this.adContainer.setCloseEnabled(true);
    }

    @Override
    public void onError(PlayerController controller, PlayerError error) {
        PlayerErrorReportRequest report = new PlayerErrorReportRequest();
        report.format = AdFormat.INTERSTITIAL;
        report.playerError = error;
        report.mediaUri = this.mediaUri;
        // The report is sent before the error callback is told, using the URI found when the view
        // was created.
        report.execute();
        ((ErrorSink) this.errorCallback).onError(new IOException("Video ad failed: " + error));
    }
}
