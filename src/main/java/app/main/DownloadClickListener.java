package app.main;

import android.view.View;

/**
 * With streaming enabled, this sets stream mode and starts after the ad. Otherwise it
 * plays the video in the player view.
 */
public class DownloadClickListener implements android.view.View.OnClickListener {

    private final VideoDetailFragment fragment;

    public DownloadClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getMainActivity().isStreamEnabled()) {
            VideoDetailFragment.setPlayMode(fragment, VideoDetailFragment.PlayMode.STREAM);
            VideoDetailFragment.startAfterAd(fragment);
        } else {
            VideoDetailFragment.initYoutubePlayer(fragment, VideoDetailFragment.getVideoInfo(fragment));
        }
    }

}
