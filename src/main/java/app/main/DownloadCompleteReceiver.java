package app.main;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    public final VideoDetailFragment owner;

    public DownloadCompleteReceiver(VideoDetailFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        long downloadThis = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        // Broadcasts for any other download id, including the -1 default, are ignored here.
        if (VideoDetailFragment.getDownloadId(owner) == downloadThis) {

            // Before the process starts, or for a thumbnail (its finished dialog is already shown),
            // only the ready flag is set; once a video's download started, its progress dialog is
            // also dismissed and finish is triggered.
            if (VideoDetailFragment.isProcessFinished(owner) && VideoDetailFragment.getPlayMode(owner) == VideoDetailFragment.PlayMode.DOWNLOAD) {

                VideoDetailFragment.setDownloadReady(owner, true);
                VideoDetailFragment.getProgressDialog(owner).dismiss();

                VideoDetailFragment.accessShowDownloadFinishedDialog(owner);
            } else {
                VideoDetailFragment.setDownloadReady(owner, true);
            }
        }
    }
}
