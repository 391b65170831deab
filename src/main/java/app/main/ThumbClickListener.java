/*
 * Thumbnail button handler: it sets thumbnail mode on the fragment, then calls startAfterAd, the
 * same path the stream button takes.
 */
package app.main;

import android.view.View;

public class ThumbClickListener implements View.OnClickListener {

    public final VideoDetailFragment owner;

    public ThumbClickListener(VideoDetailFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        VideoDetailFragment.setPlayMode(owner, VideoDetailFragment.PlayMode.THUMB);
        VideoDetailFragment.startAfterAd(owner);
    }
}
