package app.ad.interstitial;

import android.net.Uri;
import android.view.SurfaceView;

import app.util.Releasable;

/**
 * Common contract of the MediaPlayer and ExoPlayer controllers; release comes from Releasable.
 */
public interface PlayerController extends Releasable {

    interface PlayerListener {

        /**
         * Called after initial load has completed.
         *
         * @param controller the player controller that notifies this listener
         */
        void onReady(PlayerController controller);

        /**
         * Called at media start.
         */
        void onPlaying();

        /**
         * Called at the end of media playback.
         *
         * @param controller the player controller that notifies this listener
         */
        void onCompleted(PlayerController controller);

        /**
         * Called on player error.
         *
         * @param controller the player controller that notifies this listener
         * @param error      the player error cause
         */
        void onError(PlayerController controller, PlayerError error);

    }

    String getPlayerName();

    void setSurfaceView(SurfaceView surfaceView);

    void play();

    void pause();

    boolean isPlaying();

    /**
     * Position in milliseconds. Both controllers return 0 outside PLAYING and COMPLETED.
     */
    long getCurrentPosition();

    /**
     * The same gain is applied to every channel.
     */
    void setVolume(float gain);

    void setDataSource(Uri url);

    void seekTo(long position);

}
