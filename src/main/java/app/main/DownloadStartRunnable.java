package app.main;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

public class DownloadStartRunnable implements Runnable {
    public final DownloadConfirmClickListener task;

    public DownloadStartRunnable(DownloadConfirmClickListener task) {

        this.task = task;
    }

    @Override
    public void run() {

        // Truncate long titles and strip characters not allowed in file names
        String filename = VideoDetailFragment.getVideoInfo(task.owner.owner).title.length() > 55 ? VideoDetailFragment.getVideoInfo(task.owner.owner).title.substring(0, 55) + "." + task.file.getFormat().getExt() : VideoDetailFragment.getVideoInfo(task.owner.owner).title + "." + task.file.getFormat().getExt();
        // Strips \ > < " | * ? % : # /. Because this runs after truncation, e.g. a 60-character
        // title keeps its first 55 characters, then a dot and task.file.getFormat().getExt(), minus any stripped
        // characters.
        filename = filename.replaceAll("[\\\\><\"|*?%:#/]", "");
        Uri videoUrl = Uri.parse(task.file.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(videoUrl);
        request.setTitle(VideoDetailFragment.getVideoInfo(task.owner.owner).title);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        DownloadManager downloadManager = (DownloadManager) task.owner.owner.getMainActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // The stored id lets DownloadCompleteReceiver ignore completion broadcasts for other
        // downloads.
        VideoDetailFragment.setDownloadId(task.owner.owner, downloadManager.enqueue(request));
        task.owner.owner.getMainActivity().registerReceiver(VideoDetailFragment.getDownloadReceiver(task.owner.owner), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The dialog switches to the second config message while the download runs.
        VideoDetailFragment.getProgressDialog(task.owner.owner).setMessage(task.owner.owner.getMainActivity().getStrings().optString("progress_download_2"));
        Handler handler = new Handler();
        // A second wait of the same length, after which DismissProgressRunnable moves on.
        handler.postDelayed(new DismissProgressRunnable(this), VideoDetailFragment.getProcessWaitMs(task.owner.owner));
    }
}
