/*
 * Drives an android.media.MediaPlayer behind the PlayerController interface and draws the video
 * into a SurfaceView. The MediaPlayer exists only from setDataSource until release, and it plays
 * only after its asynchronous prepare; until then, play, seek, volume and surface requests are
 * stored in the pending fields. onPrepared moves the state to READY and replays the stored
 * surface, seek and play in that order, while onCompletion and onError end the lifecycle. Most
 * public calls turn an unexpected exception into the ERROR state through changeStateToError.
 */
package app.ad.interstitial;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;

import java.util.Locale;

@SuppressWarnings("unused")
public final class MediaPlayerController
        extends AbstractPlayerController
        implements PlayerController,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        SurfaceHolder.Callback {

    /**
     * Null until setDataSource and again after release; the control methods check for null before
     * using it.
     */
    public MediaPlayer mediaPlayer = null;
    public SurfaceHolder surfaceHolder = null;

    /**
     * currentSurface remembers the last surface requested, and surfacePending is true while that
     * surface has not yet reached a MediaPlayer.
     */
    public Surface currentSurface = null;

    public Uri uri = null;
    public boolean surfacePending = false;

    /**
     * Requests made before preparation completes; onPrepared or setDataSource applies them, and
     * false or null means nothing is waiting.
     */
    public boolean playPending = false;
    public Float pendingVolume = null;
    public Long pendingPosition = null;

    /**
     * Separates started from paused within PLAYING, because pause keeps the PLAYING state.
     */
    public boolean playing = false;

    public MediaPlayerController(Context context) {

        super(context);

    }

    @Override
    public final String getPlayerName() {

        return "MediaPlayer";

    }

    @Override
    public final void setSurfaceView(SurfaceView surfaceView) {

        // Only the holder callback is registered here; the surface reaches the player later, in
        // surfaceCreated.
        this.surfaceHolder = surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);

    }

    @Override
    public final void release() {

        // super.release runs first so an owned TextureView surface is detached from the still-live
        // MediaPlayer before that player is reset and released.
        super.release();

        if (this.surfaceHolder != null) {
            this.surfaceHolder.removeCallback(this);
            this.surfaceHolder = null;
        }

        if (this.mediaPlayer != null) {
            try {
                // An IllegalStateException from reset or release is ignored so the field is still
                // cleared; later calls then see a null player.
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
            } catch (IllegalStateException ignored) {
            }
            this.mediaPlayer = null;
        }

    }

    @Override
    public final void play() {

        try {

            if (state.terminal) return;

            // Before READY the request is only remembered, and onPrepared calls play again once
            // the player is prepared.
            if (state == PlayerState.CREATED || state == PlayerState.PREPARING || state == PlayerState.PREPARED) {

                this.playPending = true;

            } else if (this.mediaPlayer != null) {

                // In READY this moves the state to PLAYING before start; when the state is already
                // PLAYING, as after a pause, it changes nothing and start resumes playback.
                changeStateToPlaying();

                this.playPending = false;
                this.mediaPlayer.start();
                this.playing = true;

            }

        } catch (Throwable th) {

            changeStateToError(
                    new PlayerError(this, this.uri, th)
            );

        }

    }

    @Override
    public final void pause() {

        try {

            if (state.terminal) return;

            // Outside PLAYING a pause only cancels a remembered play, so in READY nothing reaches
            // the MediaPlayer.
            if (state == PlayerState.CREATED || state == PlayerState.READY || state == PlayerState.PREPARING || state == PlayerState.PREPARED) {

                this.playPending = false;

            } else if (this.mediaPlayer != null) {

                this.mediaPlayer.pause();
                this.playing = false;

            }

        } catch (Throwable th) {

            changeStateToError(
                    new PlayerError(this, this.uri, th)
            );

        }

    }

    @Override
    public final boolean isPlaying() {

        // True only while the state is PLAYING and no pause has followed the last start.
        return state == PlayerState.PLAYING ? playing : false;

    }

    @Override
    public final long getCurrentPosition() {

        try {

            // Positions are read only in PLAYING or COMPLETED; a failure is logged and reported
            // and gives 0 rather than moving the player to ERROR.
            if (this.mediaPlayer != null && (state == PlayerState.PLAYING || state == PlayerState.COMPLETED)) {
                return this.mediaPlayer.getCurrentPosition();
            } else {
                return 0;
            }

        } catch (Throwable th) {

            Logger.log(
                    Logger.LogLevel.ERROR,
                    "MediaPlayerPlayerController.getCurrentPosition",
                    th
            );
            ErrorReporter.report(
                    "MediaPlayerPlayerController.getCurrentPosition",
                    null,
                    th
            );

            return 0;

        }

    }

    @Override
    public final void seekTo(long position) {

        try {

            if (state.terminal) return;

            if (state == PlayerState.CREATED || state == PlayerState.PREPARING || state == PlayerState.PREPARED) {

                // Before READY the latest seek replaces any earlier one, and onPrepared replays it
                // once.
                this.pendingPosition = position;

            } else if (this.mediaPlayer != null) {

                // The long position is narrowed to int, so it must stay within int range to keep
                // its value.
                this.mediaPlayer.seekTo((int) position);
                this.pendingPosition = null;

            }

        } catch (Throwable th) {

            changeStateToError(
                    new PlayerError(this, this.uri, th)
            );

        }

    }

    // --- MediaPlayer.OnCompletionListener delegate ---
    // -------------------------------------------------

    @Override
    public final void onCompletion(MediaPlayer mp) {

        try {

            changeStateToCompleted();

        } catch (Throwable th) {

            Logger.log(
                    Logger.LogLevel.ERROR,
                    "MediaPlayerPlayerController.onCompletion",
                    th
            );
            ErrorReporter.report(
                    "MediaPlayerPlayerController.onCompletion",
                    null,
                    th
            );

        }

    }

    // -------------------------------------------------
    // --- MediaPlayer.OnCompletionListener delegate ---

    // --- MediaPlayer.OnErrorListener delegate ---
    // --------------------------------------------

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {

        try {

            // Locale.US fixes the number format; for example, what 1 and extra -1004 become "What:
            // 1 - Extra: -1004".
            String error = String.format(
                    Locale.US,
                    "What: %d - Extra: %d",
                    what,
                    extra
            );
            changeStateToError(
                    new PlayerError(this, this.uri, error)
            );

        } catch (Throwable th) {

            Logger.log(
                    Logger.LogLevel.ERROR,
                    "MediaPlayerPlayerController.onError",
                    th
            );
            ErrorReporter.report(
                    "MediaPlayerPlayerController.onError",
                    null,
                    th
            );

        }

        // Returning false tells MediaPlayer the error was not handled, so it also calls
        // onCompletion; changeStateToCompleted there does nothing if ERROR is a terminal state.
        return false;

    }

    // --------------------------------------------
    // --- MediaPlayer.OnErrorListener delegate ---

    // --- MediaPlayer.OnPreparedListener delegate ---
    // -----------------------------------------------

    @Override
    public final void onPrepared(MediaPlayer mp) {

        try {

            // Once the state is READY, the seekTo and play calls below take their direct branches
            // instead of storing the request again.
            changeStateToReady();

            // This holds only for a surface that arrived before setDataSource created the player.
            if (this.surfacePending) {

                this.setSurface(this.currentSurface);

            }

            if (this.pendingPosition != null) {

                this.seekTo(this.pendingPosition);

            }

            this.mediaPlayer.getVideoWidth();
            this.mediaPlayer.getVideoHeight();

            if (this.playPending) {

                play();

            }

        } catch (Throwable th) {

            changeStateToError(
                    new PlayerError(this, this.uri, th)
            );

        }

    }

    // -----------------------------------------------
    // --- MediaPlayer.OnPreparedListener delegate ---

    // --- SurfaceHolder.Callback delegate ---
    // ---------------------------------------

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {

        try {

            this.surfacePending = true;
            // setSurface clears the flag if a player exists, or leaves it set for onPrepared to
            // apply.
            this.setSurface(holder.getSurface());

        } catch (Throwable th) {

            Logger.log(
                    Logger.LogLevel.ERROR,
                    "MediaPlayerPlayerController.surfaceCreated",
                    th
            );
            ErrorReporter.report(
                    "MediaPlayerPlayerController.surfaceCreated",
                    null,
                    th
            );

        }

    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {

        try {

            // Clearing the flag keeps onPrepared from attaching the destroyed surface, which
            // currentSurface still holds when no player existed yet.
            this.surfacePending = false;

            if (this.mediaPlayer != null) {
                // With a player present, the destroyed surface is detached so the player no longer
                // draws into it.
                this.setSurface(null);
            }

        } catch (Throwable th) {

            Logger.log(
                    Logger.LogLevel.ERROR,
                    "MediaPlayerPlayerController.surfaceDestroyed",
                    th
            );
            ErrorReporter.report(
                    "MediaPlayerPlayerController.surfaceDestroyed",
                    null,
                    th
            );

        }

    }

    // ---------------------------------------
    // --- SurfaceHolder.Callback delegate ---

    @Override
    public final void setSurface(Surface surface) {

        // The surface is stored even when it can't be applied yet, so onPrepared can attach it
        // later.
        this.currentSurface = surface;

        if (this.mediaPlayer != null) {

            this.mediaPlayer.setSurface(surface);
            this.surfacePending = false;

        } else {

            this.surfacePending = true;

        }

    }

    @Override
    public final void setVolume(float volume) {

        try {

            if (this.mediaPlayer == null) {

                this.pendingVolume = volume;

            } else {

                // The same gain goes to the left and the right channel.
                mediaPlayer.setVolume(volume, volume);
                this.pendingVolume = null;

            }

        } catch (Throwable th) {

            changeStateToError(
                    new PlayerError(this, this.uri, th)
            );

        }

    }

    @Override
    public final void setDataSource(Uri url) {

        try {

            // Only the first call, made from CREATED, sets up a player; later calls are ignored.
            if (state != PlayerState.CREATED) return;

            if (state == PlayerState.CREATED) {
                this.setState(PlayerState.PREPARING);
            }

            this.uri = url;

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(super.context, this.uri);
            // The listeners are registered before prepareAsync starts the asynchronous preparation
            // that ends in onPrepared or onError.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.prepareAsync();

            // PREPARED here means only that prepareAsync was called; READY comes later, from
            // onPrepared.
            if (state == PlayerState.PREPARING) {
                this.setState(PlayerState.PREPARED);
            }

            // A volume set before the player existed is applied now, ahead of preparation.
            if (this.pendingVolume != null) {
                this.setVolume(this.pendingVolume);
            }

        } catch (Throwable th) {

            changeStateToError(
                    new PlayerError(this, url, th)
            );

        }

    }

}
