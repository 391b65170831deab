package app.main;

import android.view.View;

/**
 * With streaming enabled, this sets stream mode and starts after the ad. Otherwise it only sets
 * the play mode from the video info.
 */
public class DownloadClickListener implements android.view.View.OnClickListener {

    private final VideoDetailFragment fragment;

    public DownloadClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getMainActivity().isStreamEnabled()) {
            fragment.setPlayMode(VideoDetailFragment.PlayMode.STREAM);
            fragment.startAfterAd();
        } else {
            fragment.setPlayMode(fragment.getVideoInfo());
        }
    }

}
