/*
 * Stand-in for StepStone's app-rating dialog (not served as a jar): the dialog and its Builder.
 * Built on android.app.AlertDialog with a RatingBar and a note under it; the answer goes to the
 * target fragment as its RatingDialogListener.
 */
package com.stepstone.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.Collections;
import java.util.List;

public class AppRatingDialog {

    /** The target fragment; it implements RatingDialogListener. */
    private Fragment fragment;
    private int requestCode;
    private final Activity activity;
    private final Builder.Data data;

    AppRatingDialog(Activity activity, Builder.Data data) {
        this.activity = activity;
        this.data = data;
    }

    public AppRatingDialog setTargetFragment(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        return this;
    }

    public void show() {
        final RatingBar stars = new RatingBar(activity);
        final TextView note = new TextView(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setRating(data.defaultRating);
        note.setText(noteFor(data.defaultRating));
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                note.setText(noteFor((int) rating));
            }
        });
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(note);

        final RatingDialogListener target = (RatingDialogListener) fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(content);
        builder.setCancelable(data.cancelable);
        if (data.title != 0) {
            builder.setTitle(data.title);
        }
        builder.setMessage(data.description);
        if (data.positiveText != 0) {
            builder.setPositiveButton(data.positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    target.onPositiveButtonClicked((int) stars.getRating(), note.getText().toString());
                }
            });
        }
        if (data.negativeText != 0) {
            builder.setNegativeButton(data.negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    target.onNegativeButtonClicked();
                }
            });
        }
        // Cancelling stands for the neutral answer here, while the library's dialog has its own
        // neutral button for it.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                target.onNeutralButtonClicked();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(data.canceledOnTouchOutside);
        dialog.show();
    }

    private String noteFor(int rating) {
        return rating >= 1 && rating <= data.notes.size() ? data.notes.get(rating - 1) : "";
    }

    public static class Builder {
        private final Data data = new Data();

        public Builder setDefaultRating(int rating) {
            data.defaultRating = rating;
            return this;
        }

        public Builder setNegativeButtonText(int textId) {
            data.negativeText = textId;
            return this;
        }

        public Builder setPositiveButtonText(int textId) {
            data.positiveText = textId;
            return this;
        }

        public Builder setTitle(int textId) {
            data.title = textId;
            return this;
        }

        public Builder setDescription(String description) {
            data.description = description;
            return this;
        }

        /** The note under the stars, one per star count from 1. */
        public Builder setNoteDescriptions(List<String> notes) {
            data.notes = notes;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            data.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            data.cancelable = cancelable;
            return this;
        }

        public AppRatingDialog create(Activity activity) {
            return new AppRatingDialog(activity, data);
        }

        static class Data {
            boolean canceledOnTouchOutside = true;
            boolean cancelable = true;
            int defaultRating;
            int negativeText;
            int positiveText;
            int title;
            String description;
            List<String> notes = Collections.emptyList();
        }
    }
}
