/*
 * Runs on a dialog button and chooses between a redirect and a rating prompt. A set app redirect
 * URL wins and shows the redirect dialog. Otherwise, unless SETTINGS already holds RATED true, it
 * builds a rating dialog. The dialog's text, default stars and negative button depend on the
 * fragment's incentive and force flags, and its result goes back to the fragment.
 */
package app.main;

import android.content.Context;
import android.content.DialogInterface;

import app.common.util.helper.ConfigHelper;

import free.videoder.video.downloader.R;

import java.util.Arrays;
import com.stepstone.apprating.AppRatingDialog;

public class RatingDialogClickListener implements DialogInterface.OnClickListener {
    public final ReleasesFragment owner;

    public RatingDialogClickListener(ReleasesFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (ReleasesFragment.getAppRedirectUrl(owner) != null) {
            ReleasesFragment.showRedirectDialog(owner);
        } else {
            // A missing RATED key counts as not rated, so the prompt appears until the flag is
            // saved.
            boolean ratedBefore = owner.getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("RATED", false);

            if (!ratedBefore) {
                String message = owner.getString(R.string.rating_dialog_text);

                // With the incentive on, ConfigHelper.withSeparator joins the activity's incentive
                // text to the message using "\n\n".
                if (ReleasesFragment.isRatingIncentive(owner)) {
                    message = ConfigHelper.withSeparator(message, "\n\n").append(owner.getMainActivity().getStrings().optString("rating_dialog_text_incentivation")).toString();
                }

                AppRatingDialog.Builder dialogBuilder = new AppRatingDialog.Builder();

                // Forced rating starts at 5 stars with no negative button; otherwise it starts at
                // 3 stars and offers one.
                if (ReleasesFragment.isForceRating(owner)) {
                    dialogBuilder.setDefaultRating(5);
                } else {
                    dialogBuilder.setDefaultRating(3);
                    dialogBuilder.setNegativeButtonText(R.string.rating_dialog_negative_btn);
                }

                dialogBuilder.setTitle(R.string.rating_dialog);
                dialogBuilder.setDescription(message);
                dialogBuilder.setPositiveButtonText(R.string.rating_dialog_positive_btn);
                // Both are off, so taps outside and Back do not close the prompt.
                dialogBuilder.setCanceledOnTouchOutside(false);
                dialogBuilder.setCancelable(false);
                // Five notes, one per star from 1 to 5, in order.
                dialogBuilder.setNoteDescriptions(Arrays.asList(owner.getString(R.string.rating_dialog_1_star), owner.getString(R.string.rating_dialog_2_star), owner.getString(R.string.rating_dialog_3_star), owner.getString(R.string.rating_dialog_4_star), owner.getString(R.string.rating_dialog_5_star)));
                AppRatingDialog ratingDialog = dialogBuilder.create(owner.getActivity());
                // Target fragment receives the rating result with request code 0
                ratingDialog.setTargetFragment(owner, 0);
                ratingDialog.show();
            }
        }
    }
}
