/*
 * Dialog button handler for the releases screen that copies a code string to the clipboard. The
 * code is fixed at construction. Each tap copies it again, shows a long toast and records the copy
 * through the settings helper.
 */
package app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.settings.SettingsHelper;

import free.videoder.video.downloader.R;

public class CopyCodeClickListener implements DialogInterface.OnClickListener {
    public final ReleasesFragment owner;
    public final String code;

    public CopyCodeClickListener(ReleasesFragment owner, String code) {

        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Copies the code given at construction, confirms with a long toast, then records the copy
        // through recordCopy.
        ClipboardManager clipboard = (ClipboardManager) owner.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // "code" is only the clip's label; what gets pasted is the code string itself.
        ClipData clip = ClipData.newPlainText("code", code);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(owner.getActivity(), R.string.saved_clipboard_toast, Toast.LENGTH_LONG).show();
        SettingsHelper.recordCopy(owner.getActivity());
    }
}
