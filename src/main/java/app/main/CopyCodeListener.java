/*
 * Dialog button handler that puts the given code on the clipboard as plain text labelled "code".
 * It then shows a long toast and records the copy through SettingsHelper, whichever button was
 * pressed.
 */
package app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import free.videoder.video.downloader.R;

import app.settings.SettingsHelper;

public class CopyCodeListener implements DialogInterface.OnClickListener {
    private final VideoDetailFragment fragment;
    private final String code;

    public CopyCodeListener(VideoDetailFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("code", code);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(fragment.getActivity(), R.string.saved_clipboard_toast, Toast.LENGTH_LONG).show();
        // The copy is recorded after the clipboard write and the toast.
        SettingsHelper.recordCopy(fragment.getActivity());
    }
}
