/*
 * Background thread that polls DownloadManager once a second for the fragment's download and posts
 * the percentage done to the UI thread as an UpdateDownloadProgressTask. It stops once the
 * fragment reports the download as ready. The flag is checked before each sleep, so one more poll
 * can run after it becomes true.
 */
package app.main;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

public class DownloadProgressThread extends Thread {
    final VideoDetailFragment fragment;

    public DownloadProgressThread(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DownloadManager.Query query;
        Cursor cursor;

        DownloadManager downloadManager = (DownloadManager) fragment.getMainActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // The loop ends only through this flag; an InterruptedException is printed and polling
        // goes on.
        while (!VideoDetailFragment.isDownloadReady(fragment)) {
            try {
                Thread.sleep(1000);

                int percent = 0;

                query = new DownloadManager.Query();
                query.setFilterById(VideoDetailFragment.getDownloadId(fragment));
                cursor = downloadManager.query(query);
                // If no row matches the download id, nothing is posted for this tick.
                if (cursor.moveToFirst()) {
                    int sizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    int dlIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

                    long size = cursor.getLong(sizeIndex);
                    long downloaded = cursor.getLong(dlIndex);
                    // A total of -1 means the size is not known yet, so 0% is posted. Otherwise,
                    // for example, 2,500,000 of 10,000,000 bytes gives 25.
                    if (size != -1) {
                        percent = (int) (downloaded * 100.0 / size);
                    }

                    // No update is posted while fragment.getActivity() returns null.
                    if (fragment.getActivity() != null) {
                        fragment.getMainActivity().runOnUiThread(new UpdateDownloadProgressTask(this, percent));
                    }
                }
                // The cursor is closed on each tick, whether or not a row was found.
                cursor.close();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
