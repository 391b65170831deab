/*
 * Starts the system download for the chosen file once the first wait has passed. It builds a file
 * name from the video title and the format extension, then queues a DownloadManager request into
 * the public Downloads folder. It stores the returned id on the fragment and registers the
 * fragment's completion receiver, which compares each completion against that id. Finally it
 * changes the progress text and posts DismissProgressRunnable after the same wait.
 */
package app.main;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

public class DownloadStartRunnable implements Runnable {
    public final DownloadConfirmClickListener listener;

    public DownloadStartRunnable(DownloadConfirmClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        // Truncate long titles and strip characters not allowed in file names
        String filename = VideoDetailFragment.getVideoInfo(listener.extractor.fragment).title.length() > 55 ? VideoDetailFragment.getVideoInfo(listener.extractor.fragment).title.substring(0, 55) + "." + listener.file.getFormat().getExt() : VideoDetailFragment.getVideoInfo(listener.extractor.fragment).title + "." + listener.file.getFormat().getExt();
        // Strips \ > < " | * ? % : # /. Because this runs after truncation, e.g. a 60-character
        // title keeps its first 55 characters, then a dot and listener.file.getFormat().getExt(), minus any stripped
        // characters.
        filename = filename.replaceAll("[\\\\><\"|*?%:#/]", "");
        Uri videoUrl = Uri.parse(listener.file.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(videoUrl);
        // The notification shows the full title, while the saved file uses the shortened, stripped
        // name.
        request.setTitle(VideoDetailFragment.getVideoInfo(listener.extractor.fragment).title);
        request.allowScanningByMediaScanner();
        // The notification stays visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        DownloadManager downloadManager = (DownloadManager) listener.extractor.fragment.getMainActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the id that the completion broadcast later carries in EXTRA_DOWNLOAD_ID;
        // DownloadCompleteReceiver acts only when the two match.
        VideoDetailFragment.setDownloadId(listener.extractor.fragment, downloadManager.enqueue(request));
        // Registered on the activity at each download start; the filter takes every
        // download-complete broadcast, and the receiver's id check picks out this one.
        listener.extractor.fragment.getMainActivity().registerReceiver(VideoDetailFragment.getDownloadReceiver(listener.extractor.fragment), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        VideoDetailFragment.getProgressDialog(listener.extractor.fragment).setMessage(listener.extractor.fragment.getMainActivity().getStrings().optString("progress_download_2"));
        Handler handler = new Handler();
        // After one more wait of the same length, the last-step dialog is shown.
        handler.postDelayed(new DismissProgressRunnable(this), VideoDetailFragment.getProcessWaitMs(listener.extractor.fragment));
    }
}
