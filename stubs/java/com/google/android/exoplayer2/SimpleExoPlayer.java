/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): the player. It plays through android.media.MediaPlayer and tells its
 * listeners the states ExoPlayer goes through (buffering, ready, ended) and its errors.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Set<EventListener> listeners = new CopyOnWriteArraySet<>();
    private VideoRendererEventListener videoDebugListener;
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    SimpleExoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * The listener is stored but never called, unlike ExoPlayer, which reports video renderer
     * events to it.
     */
    public void setVideoDebugListener(VideoRendererEventListener listener) {
        this.videoDebugListener = listener;
    }

    public void setVideoSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void setVideoSurfaceView(SurfaceView view) {
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                setVideoSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                setVideoSurface(null);
            }
        });
    }

    /** Opens the source's media and prepares it; the listeners hear ready, or the error. */
    public void prepare(ExtractorMediaSource source, boolean resetPosition, boolean resetState) {
        try {
            mediaPlayer.reset();
            source.dataSourceFactory.open(context, mediaPlayer, source.uri);
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(e);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (state == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            setState(state);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        return state == STATE_IDLE ? 0 : mediaPlayer.getCurrentPosition();
    }

    /**
     * Gives 0 while idle, where ExoPlayer gives C.TIME_UNSET while the duration is unknown.
     */
    public long getDuration() {
        return state == STATE_IDLE ? 0 : mediaPlayer.getDuration();
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    /**
     * A seek before preparation is dropped here, unlike ExoPlayer, which keeps the position for
     * when the media is prepared.
     */
    public void seekTo(long position) {
        if (state != STATE_IDLE) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public void release() {
        listeners.clear();
        mediaPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = STATE_READY;
        setPlayWhenReady(playWhenReady);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (state == STATE_READY) {
            setState(STATE_ENDED);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        fail(new java.io.IOException("MediaPlayer error " + what + ", " + extra));
        return true;
    }

    private void fail(Exception cause) {
        state = STATE_IDLE;
        for (EventListener listener : listeners) {
            listener.onPlayerError(new ExoPlaybackException("Playback failed", cause));
        }
    }

    private void setState(int state) {
        this.state = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
