/*
 * Stand-in for the android-youtube-player library's player view (not served as a jar): a plain
 * FrameLayout that reports ready to its callback on the main looper, handing itself on as the
 * player, and keeps the id of the video loaded into it.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer {

    /** The video loaded, null before one is. */
    public String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Readies the player, then tells callback. */
    public void getYouTubePlayerWhenReady(final YouTubePlayerCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onYouTubePlayer(YouTubePlayerView.this);
            }
        });
    }

    @Override
    public void loadVideo(String videoId, float startSeconds) {
        // Only records the id and ignores startSeconds, while the library's player loads and plays
        // the video.
        this.videoId = videoId;
    }
}
