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

import d.n.a.a.a.a.b_2;

public class YouTubePlayerView extends FrameLayout {

    /** The video loaded, null before one is. */
    public String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Readies the player, then tells callback. */
    public void a(final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(YouTubePlayerView.this);
            }
        });
    }

    /** Loads the video videoId, to play from startSeconds. */
    public void a(String videoId, float startSeconds) {
        this.videoId = videoId;
    }
}
