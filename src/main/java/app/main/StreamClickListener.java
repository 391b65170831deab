/*
 * Stream button handler: it sets stream mode on the fragment, then takes the same startAfterAd
 * path as the thumbnail button and the ad-free download path.
 */
package app.main;

import android.view.View;

public class StreamClickListener implements View.OnClickListener {

    public final VideoDetailFragment owner;

    public StreamClickListener(VideoDetailFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        VideoDetailFragment.setPlayMode(owner, VideoDetailFragment.PlayMode.STREAM);
        VideoDetailFragment.startAfterAd(owner);
    }
}
