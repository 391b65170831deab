/*
 * Accept handler for the install dialog. It logs INC_DIALOG_ACCEPTED, then opens cross-promotion
 * when the fragment has a package for it and shows ads otherwise.
 */
package app.main;

import android.content.DialogInterface;

import app.common.util.helper.ConfigHelper;

public class InstallDialogAcceptListener implements DialogInterface.OnClickListener {
    private final VideoDetailFragment fragment;

    public InstallDialogAcceptListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfigHelper.logEvent(fragment, "INC_DIALOG_ACCEPTED", null);
        // A null package is the only case that falls back to showAds.
        if (VideoDetailFragment.getCrossPromotionPackage(fragment) != null) {
            VideoDetailFragment.openCrossPromotion(fragment);
        } else {
            VideoDetailFragment.showAds(fragment);
        }
    }
}
