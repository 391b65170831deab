/*
 * Stand-in for the android-youtube-player library's player (not served as a jar): the one call
 * the app makes on it.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public interface YouTubePlayer {

    /** Loads the video videoId, to play from startSeconds. */
    void loadVideo(String videoId, float startSeconds);
}
