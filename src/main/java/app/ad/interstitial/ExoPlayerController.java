/*
 * Drives a SimpleExoPlayer behind the PlayerController interface. The constructor builds the
 * player and registers this object for its events. setDataSource picks a file or HTTP source and
 * starts preparation, after which onPlayerStateChanged and onPlayerError move the shared state to
 * READY, PLAYING, COMPLETED or ERROR. play and pause only toggle playWhenReady, so the engine
 * starts playback once it is ready; PLAYING is reached either from play or from the ready
 * callback, whichever comes second.
 */
package app.ad.interstitial;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@SuppressWarnings("unused")
public final class ExoPlayerController
        extends AbstractPlayerController
        implements PlayerController,
        ExoPlayer.EventListener,
        VideoRendererEventListener {

    @Override
    public final String getPlayerName() {

        return "ExoPlayer2";

    }

    public SimpleExoPlayer player = null;
    public Uri uri = null;

    public ExoPlayerController(Context context) {

        super(context);

        // A track selector built with a main-looper Handler is preferred; when that constructor
        // can't be found or invoked, the no-argument DefaultTrackSelector is used.
        TrackSelector trackSelector = createTrackSelector();
        if (trackSelector == null) {
            trackSelector = new DefaultTrackSelector();
        }

        DefaultLoadControl loadControl = new DefaultLoadControl();

        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(
                super.context,
                trackSelector,
                loadControl
        );

        // Registering as the event listener routes the ready, ended and error callbacks into the
        // state methods of the base class.
        player.addListener(this);
        player.setVideoDebugListener(this);

        this.player = player;

    }

    public static TrackSelector createTrackSelector() {
        // Uses the Handler constructor through reflection; null when it is not available.
        try {
            Class<?> clazz = DefaultTrackSelector.class;
            Constructor<?> con = clazz.getDeclaredConstructor(Handler.class);
            return (TrackSelector) con.newInstance(new Handler(Looper.getMainLooper()));
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException ignored) {
            return null;
        }
    }

    @Override
    public final void setSurfaceView(SurfaceView surfaceView) {

        this.player.setVideoSurfaceView(surfaceView);

    }

    @Override
    public final void release() {

        // super.release runs first because it may call setSurface(null), which reaches the player;
        // removing the listener next detaches the state callbacks before the player itself is
        // released.
        super.release();

        player.removeListener(this);

        player.release();

    }

    @Override
    public final void setSurface(Surface surface) {

        player.setVideoSurface(surface);

    }

    @Override
    public final void play() {

        // Before READY, changeStateToPlaying below does nothing, but the playWhenReady flag set
        // here lets onPlayerStateChanged make the PLAYING step once the engine reports
        // STATE_READY.
        if (state.terminal) return;

        player.setPlayWhenReady(true);

        changeStateToPlaying();

    }

    @Override
    public final void pause() {

        if (state.terminal) return;

        // Pausing leaves the state at PLAYING; isPlaying reports the pause through playWhenReady
        // instead.
        player.setPlayWhenReady(false);

    }

    @Override
    public final boolean isPlaying() {

        return state == PlayerState.PLAYING && player.getPlayWhenReady();

    }

    @Override
    public final long getCurrentPosition() {

        // While PLAYING, paused or not, the engine position is returned; after completion the full
        // duration, so finished media reports its end; in every other state 0.
        return state == PlayerState.PLAYING ? player.getCurrentPosition() :
                state == PlayerState.COMPLETED ? player.getDuration() : 0;

    }

    @Override
    public final void setVolume(float volume) {

        player.setVolume(volume);

    }

    @Override
    public final void setDataSource(Uri url) {

        // Only the first call does anything; in any later state a new URI is ignored.
        if (state != PlayerState.CREATED) return;

        if (state == PlayerState.CREATED) {
            this.setState(PlayerState.PREPARING);
        }

        DataSource.Factory dataSourceFactory = null;

        this.uri = url;
        String scheme = url.getScheme();
        // A path without a scheme and the exact "file" scheme use the local file source; every
        // other scheme goes through the HTTP source with a user agent.
        if (scheme == null || scheme.equals("file")) {
            dataSourceFactory = new FileDataSourceFactory();
        } else {
            String userAgent = Util.getUserAgent(context, "SampleSdk");
            dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent);
        }

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // The two null arguments register no event handler or listener on the media source.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(url, dataSourceFactory, extractorsFactory, null, null);

        // The two true flags ask prepare to reset both the playback position and the player state
        // before loading.
        player.prepare(mediaSource, true, true);

        // PREPARED here means preparation has started; onPlayerStateChanged moves on to READY.
        if (state == PlayerState.PREPARING) {
            this.setState(PlayerState.PREPARED);
        }

    }

    // --- ExoPlayer.EventListener delegate ---

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        if (playbackState == ExoPlayer.STATE_READY) {
            changeStateToReady();
            // A play that came before READY only set playWhenReady; playback starts now.
            if (playWhenReady) {
                changeStateToPlaying();
            }
        } else if (playbackState == ExoPlayer.STATE_ENDED) {
            // STATE_ENDED leads to COMPLETED unless a terminal state was already reached; other
            // engine states, such as buffering, change nothing here.
            changeStateToCompleted();
        }

    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {

        // The wrapped cause is passed on when present, so listeners see the underlying exception
        // rather than the ExoPlaybackException around it.
        changeStateToError(new PlayerError(this, this.uri, error.getCause() != null ? error.getCause() : error));

    }

    @Override
    public final void seekTo(long position) {

        // Seeks go straight to the engine in any non-terminal state, including before preparation
        // finishes.
        if (state.terminal) return;

        player.seekTo(position);

    }

}
