package app.main;

import app.model.ReleaseItem;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Keeps only the release item and player view; the fragment passed in is not stored.
 */
public class YouTubePlayerListener implements d.n.a.a.a.a.b_2 {

    public final ReleaseItem listenerOwner;
    public final YouTubePlayerView playerView;

    public YouTubePlayerListener(VideoDetailFragment owner, ReleaseItem listenerOwner, YouTubePlayerView playerView) {

        this.listenerOwner = listenerOwner;
        this.playerView = playerView;
    }
}
