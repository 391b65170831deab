/*
 * Stand-in for the android-youtube-player library's ready callback (not served as a jar), under
 * the name the code uses.
 */
package d.n.a.a.a.a;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public interface b_2 {

    /** The player is ready to load a video. */
    void a(YouTubePlayerView player);
}
