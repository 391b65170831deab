/*
 * Handles the accept button of the last-step dialog. It logs the acceptance event first, then
 * sends the user either to the cross-promoted app or to the ads, both through ReleasesFragment's
 * static helpers.
 */
package app.main;

import android.content.DialogInterface;

import app.common.util.helper.ConfigHelper;

/** OK of the releases' last-step dialog: cross promotion when a package is set, else the ads. */
public class LastStepContinueListener implements DialogInterface.OnClickListener {

    public final ReleasesFragment fragment;

    public LastStepContinueListener(ReleasesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfigHelper.logEvent(fragment, "INC_DIALOG_ACCEPTED", null);
        if (ReleasesFragment.getCrossPromotionPackage(fragment) != null) {
            ReleasesFragment.openCrossPromotion(fragment);
        } else {
            ReleasesFragment.showAds(fragment);
        }
    }
}
