/*
 * Loads a release item's video into an embedded YouTube player once the player is available, then
 * makes the player view visible. The item and the view are fixed at construction. The video id is
 * the last path segment of the item's videoUrl.
 */
package app.main;

import android.net.Uri;
import android.view.View;

import app.model.ReleaseItem;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YouTubePlayerListener implements YouTubePlayerCallback {

    public final ReleaseItem release;
    public final YouTubePlayerView playerView;

    public YouTubePlayerListener(VideoDetailFragment owner, ReleaseItem release, YouTubePlayerView playerView) {

        this.release = release;
        this.playerView = playerView;
    }

    /** The player is ready: it loads the item's video (the last part of its URL) and shows. */
    @Override
    public void onYouTubePlayer(YouTubePlayer player) {
        // loadVideo starts playback from 0 seconds rather than only cueing the video.
        player.loadVideo(Uri.parse(release.videoUrl).getLastPathSegment(), 0f);
        playerView.setVisibility(View.VISIBLE);
    }
}
