package app.main;

import android.net.Uri;
import android.view.View;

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

    /** The player is ready: it loads the item's video (the last part of its URL) and shows. */
    @Override
    public void a(YouTubePlayerView player) {
        player.a(Uri.parse(listenerOwner.videoUrl).getLastPathSegment(), 0f);
        playerView.setVisibility(View.VISIBLE);
    }
}
