/*
 * Stand-in for the android-youtube-player library's ready callback (not served as a jar).
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface YouTubePlayerCallback {

    /** The player is ready to load a video. */
    void onYouTubePlayer(YouTubePlayer youTubePlayer);
}
