/*
 * Shows the privacy screen and wires its controls, logging that the screen was shown first. The
 * continue button gets the accept listener, the read button its own listener, and the checkbox
 * toggles whether continue is enabled. The same continueButton instance goes to both the accept
 * and check listeners, so they act on one view.
 */
package app.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import app.common.util.helper.ConfigHelper;

import free.videoder.video.downloader.R;

public class PrivacyFragment extends BaseMainFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_privacy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        ConfigHelper.logEvent(this, "PRIVACY_SCREEN_SHOWN", null);

        // Lookups go through getView(), which must already hold btnContinue, btnRead and chkPrivacy.
        Button continueButton = getView().findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(new PrivacyAcceptListener(this, continueButton));
        Button readButton = getView().findViewById(R.id.btnRead);
        readButton.setOnClickListener(new PrivacyReadListener(this));
        CheckBox checkBox = getView().findViewById(R.id.chkPrivacy);
        checkBox.setOnCheckedChangeListener(new PrivacyCheckListener(this, continueButton));
    }
}
