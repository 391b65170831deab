package app.main;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import at.huber.youtubeExtractor.YtFile;
import free.videoder.video.downloader.R;

public class DownloadConfirmClickListener implements View.OnClickListener {

    public final DownloadProgressDialog owner;
    public final YtFile file;

    public DownloadConfirmClickListener(DownloadProgressDialog owner, YtFile file) {

        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onClick(View v) {

        owner.owner.formatDialog.dismiss();
        // A new progress dialog is created on each confirm and stored on the fragment, so later
        // steps change and dismiss this one.
        VideoDetailFragment.setProgressDialog(owner.owner, new ProgressDialog(owner.owner.getMainActivity()));
        VideoDetailFragment.getProgressDialog(owner.owner).setTitle(R.string.dialog_wait_title);
        VideoDetailFragment.getProgressDialog(owner.owner).setProgressStyle(ProgressDialog.STYLE_SPINNER);
        VideoDetailFragment.getProgressDialog(owner.owner).setMessage(owner.owner.getMainActivity().getStrings().optString("progress_download_1"));

        VideoDetailFragment.getProgressDialog(owner.owner).show();

        Handler handler = new Handler();
        // The download is enqueued only after getProcessWaitMs; until then the dialog shows
        // progress_download_1.
        handler.postDelayed(new DownloadStartRunnable(this), VideoDetailFragment.getProcessWaitMs(owner.owner));
    }
}
