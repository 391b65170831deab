/*
 * Base class for the video player controllers: it holds the lifecycle state, the set of
 * PlayerListener callbacks and a Surface built from a TextureView's SurfaceTexture. Subclasses
 * drive playback and call the changeStateTo methods from their engine callbacks. Each of those
 * methods checks the current state, stores the new one and notifies every listener; it logs and
 * reports any listener exception so the remaining listeners are still called.
 * onSurfaceTextureAvailable passes the texture to setSurfaceTexture, which wraps it and hands the
 * result to the subclass through setSurface.
 */
package app.ad.interstitial;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"NullableProblems", "unused"})
public abstract class AbstractPlayerController implements TextureView.SurfaceTextureListener, PlayerController {

    // True once setSurfaceTexture has created the current Surface itself; only such a Surface is
    // released here, by setSurfaceTexture on replacement and by release.
    public boolean surfaceOwned = false;

    public SurfaceTexture surfaceTexture = null;
    public Surface surface = null;
    // A HashSet registers the same listener instance only once, and it does not define the order
    // in which listeners are notified.
    public Set<PlayerListener> listeners = new HashSet<>();
    public Context context = null;

    // Starts at CREATED before any data source is set; the guards in this class and its subclasses
    // read it to decide which calls take effect.
    public PlayerState state = PlayerState.CREATED;

    public AbstractPlayerController(Context context) {

        this.context = context;

    }

    public abstract void setSurface(Surface surface);

    // Synchronized so two texture callbacks can't interleave releasing the old Surface and
    // creating the new one. Passing the texture already held does nothing. A different texture
    // first releases the owned Surface, then either wraps the new texture or clears both fields,
    // and in both cases the result goes to setSurface so the engine gets the new Surface or null.
    public final synchronized void setSurfaceTexture(SurfaceTexture surfaceTexture) {

        if (this.surfaceTexture != surfaceTexture) {
            if (this.surface != null && this.surfaceOwned) {
                this.surface.release();
            }
            if (surfaceTexture != null) {
                this.surfaceTexture = surfaceTexture;
                this.surfaceOwned = true;
                this.surface = new Surface(surfaceTexture);
            } else {
                this.surfaceTexture = null;
                this.surface = null;
            }
            setSurface(this.surface);
        }
    }

    @Override
    public void release() {

        // The engine is detached with setSurface(null) before the Surface is released, so it isn't
        // left holding a released Surface.
        if (this.surface != null && this.surfaceOwned) {
            setSurface(null);
            this.surface.release();
        }
        this.listeners.clear();

    }

    public final void changeStateToReady() {

        // Only PREPARED can become READY, so a repeated ready callback, or one that arrives after
        // an error, notifies nobody.
        if (this.state != PlayerState.PREPARED) return;

        setState(PlayerState.READY);

        for (PlayerListener listener : listeners) {
            try {
                listener.onReady(this);
            } catch (Throwable th) {
                Logger.log(
                        Logger.LogLevel.ERROR,
                        "AbstractPlayerController.changeStateToReady",
                        th
                );
                ErrorReporter.report(
                        "AbstractPlayerController.changeStateToReady",
                        null,
                        th
                );
            }
        }

    }

    public final void changeStateToPlaying() {

        // Only READY can become PLAYING; calls in any other state, PLAYING included, are ignored,
        // so onPlaying fires once for each READY-to-PLAYING step.
        if (this.state != PlayerState.READY) return;

        setState(PlayerState.PLAYING);

        for (PlayerListener listener : listeners) {
            try {
                listener.onPlaying();
            } catch (Throwable th) {
                Logger.log(
                        Logger.LogLevel.ERROR,
                        "AbstractPlayerController.changeStateToPlaying",
                        th
                );
                ErrorReporter.report(
                        "AbstractPlayerController.changeStateToPlaying",
                        null,
                        th
                );
            }
        }

    }

    public final void changeStateToError(PlayerError error) {

        // Error and completion are ignored once the state's terminal flag is set, so listeners are
        // not told again after a terminal state has been reached.
        if (this.state.terminal) return;

        Logger.log(Logger.LogLevel.ERROR, "Player did fail with error:\n%s", error);

        setState(PlayerState.ERROR);

        for (PlayerListener listener : listeners) {
            try {
                listener.onError(this, error);
            } catch (Throwable th) {
                Logger.log(
                        Logger.LogLevel.ERROR,
                        "AbstractPlayerController.changeStateToError",
                        th
                );
                ErrorReporter.report(
                        "AbstractPlayerController.changeStateToError",
                        null,
                        th
                );
            }
        }

    }

    public final void changeStateToCompleted() {

        if (this.state.terminal) return;

        setState(PlayerState.COMPLETED);

        for (PlayerListener listener : listeners) {
            try {
                listener.onCompleted(this);
            } catch (Throwable th) {
                Logger.log(
                        Logger.LogLevel.ERROR,
                        "AbstractPlayerController.changeStateToCompleted",
                        th
                );
                ErrorReporter.report(
                        "AbstractPlayerController.changeStateToCompleted",
                        null,
                        th
                );
            }
        }

    }

    // Stores the state without checks or notification; the changeStateTo methods are the ones that
    // enforce the allowed transitions.
    public final void setState(PlayerState newState) {

        this.state = newState;

    }

    // --- TextureView.SurfaceTextureListener delegate ---
    // ---------------------------------------------------

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        // A failure while wrapping or attaching the texture is logged and reported instead of
        // being thrown back into the TextureView callback.
        try {
            setSurfaceTexture(surface);
        } catch (Throwable th) {
            Logger.log(
                    Logger.LogLevel.ERROR,
                    "AbstractPlayerController.onSurfaceTextureAvailable",
                    th
            );
            ErrorReporter.report(
                    "AbstractPlayerController.onSurfaceTextureAvailable",
                    null,
                    th
            );
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    // ---------------------------------------------------
    // --- TextureView.SurfaceTextureListener delegate ---

}
