/*
 * Opens the releases fragment's app redirect URL from a dialog button; any button, and any dialog,
 * opens the same URL.
 */
package app.main;

import android.content.DialogInterface;

import app.settings.SettingsHelper;

public class DialogActionListener implements DialogInterface.OnClickListener {
    public final ReleasesFragment owner;

    public DialogActionListener(ReleasesFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        SettingsHelper.openUrl(owner.getMainActivity(), ReleasesFragment.getAppRedirectUrl(owner));
    }
}
