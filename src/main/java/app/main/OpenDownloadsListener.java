/*
 * Dialog button handler for VideoDetailFragment. It ignores which button was pressed and starts
 * the downloads screen from the fragment.
 */
package app.main;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the system downloads list by handing an ACTION_VIEW_DOWNLOADS intent to fragment.startActivity.
 */
public class OpenDownloadsListener implements DialogInterface.OnClickListener {

    private final VideoDetailFragment fragment;

    public OpenDownloadsListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        fragment.startActivity(intent);
    }
}
