/*
 * Dialog button handler that follows up with either a redirect or a rating prompt. When the
 * fragment has a redirect URL, the redirect dialog is shown instead. Otherwise the rating dialog
 * appears only while the "RATED" flag in the "SETTINGS" preferences is false. The prompt cannot be
 * dismissed by a tap outside or by Back, and its text may get an incentive line from the
 * activity's remote strings.
 */
package app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import free.videoder.video.downloader.R;

import java.util.Arrays;

import app.common.util.helper.ConfigHelper;
import com.stepstone.apprating.AppRatingDialog;

public class RatingDialogListener implements DialogInterface.OnClickListener {
    private final VideoDetailFragment fragment;

    public RatingDialogListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The redirect takes priority; when it is taken, the rating flag is not read.
        if (VideoDetailFragment.getRedirectUrl(fragment) != null) {
            VideoDetailFragment.showRedirectDialog(fragment);
        } else {
            SharedPreferences prefs = fragment.getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            // Once RATED is true, this click shows nothing at all.
            if (!prefs.getBoolean("RATED", false)) {
                String message = fragment.getString(R.string.rating_dialog_text);

                if (VideoDetailFragment.isRateIncEnabled(fragment)) {
                    // optString gives an empty string when the key is missing. The text is still
                    // joined through the "\n\n" separator helper.
                    message = ConfigHelper.withSeparator(message, "\n\n").append(fragment.getMainActivity().getStrings().optString("rating_dialog_text_incentivation")).toString();
                }

                AppRatingDialog.Builder ratingDialogBuilder = new AppRatingDialog.Builder();
                // Forced rating uses setDefaultRating(5) and has no negative button. Otherwise
                // setDefaultRating(3) is used and a negative button is added.
                if (VideoDetailFragment.isForceRating(fragment)) {
                    ratingDialogBuilder.setDefaultRating(5);
                } else {
                    ratingDialogBuilder.setDefaultRating(3);
                    ratingDialogBuilder.setNegativeButtonText(R.string.rating_dialog_negative_btn);
                }
                ratingDialogBuilder.setTitle(R.string.rating_dialog);
                ratingDialogBuilder.setDescription(message);
                ratingDialogBuilder.setPositiveButtonText(R.string.rating_dialog_positive_btn);
                ratingDialogBuilder.setCanceledOnTouchOutside(false);
                ratingDialogBuilder.setCancelable(false);
                // Labels for ratings one to five, in that order.
                ratingDialogBuilder.setNoteDescriptions(Arrays.asList(
                        fragment.getString(R.string.rating_dialog_1_star),
                        fragment.getString(R.string.rating_dialog_2_star),
                        fragment.getString(R.string.rating_dialog_3_star),
                        fragment.getString(R.string.rating_dialog_4_star),
                        fragment.getString(R.string.rating_dialog_5_star)
                ));
                AppRatingDialog ratingDialog = ratingDialogBuilder.create(fragment.getActivity());
                // The fragment is set as the dialog's target with request code 0.
                ratingDialog.setTargetFragment(fragment, 0);
                ratingDialog.show();
            }
        }
    }
}
