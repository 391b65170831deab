/*
 * Accepts the privacy screen. It shows the progress bar and hides the continue button, so the
 * button can't be tapped again. It then logs the acceptance, saves PRIVACY_ACCEPTED as true in the
 * SETTINGS preferences and asks the activity to send device info.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import app.common.util.helper.ConfigHelper;

import free.videoder.video.downloader.R;

public class PrivacyAcceptListener implements View.OnClickListener {

    public final PrivacyFragment privacyFragment;
    public final Button button;

    public PrivacyAcceptListener(PrivacyFragment privacyFragment, Button button) {

        this.privacyFragment = privacyFragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {

        privacyFragment.getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        button.setVisibility(View.INVISIBLE);
        ConfigHelper.logEvent(privacyFragment, "PRIVACY_ACCEPTED", null);
        SharedPreferences.Editor editor = privacyFragment.getMainActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("PRIVACY_ACCEPTED", true);
        // apply updates the in-memory value at once and writes to disk in the background, so
        // sendDeviceInfo below does not wait for the write.
        editor.apply();
        privacyFragment.getMainActivity().sendDeviceInfo();
    }
}
