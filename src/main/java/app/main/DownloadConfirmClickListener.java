/*
 * Handles a tap on one format button. It closes the format chooser and replaces the fragment's
 * progress dialog with a new spinner showing the first download message. After the fragment's wait
 * time, it starts the download of the chosen file. The dialog is stored on the fragment so
 * DownloadStartRunnable and the completion receiver can update and dismiss it.
 */
package app.main;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import at.huber.youtubeExtractor.YtFile;
import free.videoder.video.downloader.R;

public class DownloadConfirmClickListener implements View.OnClickListener {

    public final DownloadProgressDialog extractor;
    public final YtFile file;

    public DownloadConfirmClickListener(DownloadProgressDialog extractor, YtFile file) {

        this.extractor = extractor;
        this.file = file;
    }

    @Override
    public void onClick(View v) {

        extractor.fragment.formatDialog.dismiss();
        // A new dialog on each tap; the getter calls below all read the one just stored.
        VideoDetailFragment.setProgressDialog(extractor.fragment, new ProgressDialog(extractor.fragment.getMainActivity()));
        VideoDetailFragment.getProgressDialog(extractor.fragment).setTitle(R.string.dialog_wait_title);
        VideoDetailFragment.getProgressDialog(extractor.fragment).setProgressStyle(ProgressDialog.STYLE_SPINNER);
        VideoDetailFragment.getProgressDialog(extractor.fragment).setMessage(extractor.fragment.getMainActivity().getStrings().optString("progress_download_1"));

        VideoDetailFragment.getProgressDialog(extractor.fragment).show();

        Handler handler = new Handler();
        // The no-argument Handler uses the current thread's looper, here the UI thread, so the
        // download start also runs there.
        handler.postDelayed(new DownloadStartRunnable(this), VideoDetailFragment.getProcessWaitMs(extractor.fragment));
    }
}
