/*
 * Dialog button handler that continues to ads through VideoDetailFragment.showAds, whichever
 * button was pressed.
 */
package app.main;

import android.content.DialogInterface;

public class ProcessDismissListener implements DialogInterface.OnClickListener {
    private final VideoDetailFragment fragment;

    public ProcessDismissListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VideoDetailFragment.showAds(fragment);
    }
}
