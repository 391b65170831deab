/*
 * Dialog button handler that opens the fragment's redirect URL through SettingsHelper.openUrl,
 * whichever button was pressed.
 */
package app.main;

import android.content.DialogInterface;

import app.settings.SettingsHelper;

public class ShareClickListener implements DialogInterface.OnClickListener {
    private final VideoDetailFragment fragment;

    public ShareClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsHelper.openUrl(fragment.getMainActivity(), VideoDetailFragment.getRedirectUrl(fragment));
    }
}
