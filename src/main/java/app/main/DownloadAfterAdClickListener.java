/*
 * A click handler that puts the detail screen into download mode and starts the flow that follows
 * an ad, through VideoDetailFragment's static helpers.
 */
package app.main;

import android.view.View;

/**
 * This is the same as the download branch of DownloadOrSaveClickListener, but without the ads
 * check.
 */
public class DownloadAfterAdClickListener implements View.OnClickListener {

    public final VideoDetailFragment owner;

    public DownloadAfterAdClickListener(VideoDetailFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // The mode is set before startAfterAd so the delayed flow runs with the download mode.
        VideoDetailFragment.setPlayMode(owner, VideoDetailFragment.PlayMode.DOWNLOAD);
        VideoDetailFragment.startAfterAd(owner);
    }
}
