package app.main;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

/**
 * Queries DownloadManager once per second for the fragment's download until isDownloadReady is
 * true, posting the percent to the UI.
 */
public class DownloadProgressThread extends Thread {
    final VideoDetailFragment fragment;

    public DownloadProgressThread(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DownloadManager.Query q;
        Cursor c;

        DownloadManager dm = (DownloadManager) fragment.getMainActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        while (!VideoDetailFragment.isDownloadReady(fragment)) {
            try {
                // Sleeps first, so the first update comes after about a second. isDownloadReady is
                // checked only between passes.
                Thread.sleep(1000);

                int percent = 0;

                q = new DownloadManager.Query();
                q.setFilterById(VideoDetailFragment.getDownloadId(fragment));
                c = dm.query(q);
                // If no row matches the id, nothing is posted and polling continues.
                if (c.moveToFirst()) {
                    int sizeIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    int dlIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

                    long size = c.getLong(sizeIndex);
                    long downloaded = c.getLong(dlIndex);
                    // A total of -1 means the size is unknown and the percent stays 0. Otherwise,
                    // for example, 5,000,000 of 20,000,000 bytes gives 25.
                    if (size != -1) {
                        percent = (int) (downloaded * 100.0 / size);
                    }

                    // No update is posted while fragment.getActivity() returns null.
                    if (fragment.getActivity() != null) {
                        fragment.getMainActivity().runOnUiThread(new UpdateDownloadProgressTask(this, percent));
                    }
                }
                c.close();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
