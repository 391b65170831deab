/*
 * Keeps the continue button enabled exactly while the privacy checkbox is checked, updating it on
 * every change.
 */
package app.main;

import android.widget.Button;
import android.widget.CompoundButton;

public class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Button button;

    public PrivacyCheckListener(PrivacyFragment privacyFragment, Button button) {

        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }
}
