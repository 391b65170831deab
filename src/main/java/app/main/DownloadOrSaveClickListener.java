/*
 * Download button handler: with ads on, it asks the fragment to request a download for its video
 * info; with ads off, it sets download mode and starts straight away through startAfterAd.
 */
package app.main;

import android.view.View;

public class DownloadOrSaveClickListener implements View.OnClickListener {

    public final VideoDetailFragment owner;

    public DownloadOrSaveClickListener(VideoDetailFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (owner.getMainActivity().isAdsEnabled()) {
            VideoDetailFragment.requestDownload(owner, VideoDetailFragment.getVideoInfo(owner));
        } else {
            VideoDetailFragment.setPlayMode(owner, VideoDetailFragment.PlayMode.DOWNLOAD);
            VideoDetailFragment.startAfterAd(owner);
        }
    }
}
