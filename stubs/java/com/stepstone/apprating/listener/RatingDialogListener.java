/*
 * Stand-in for StepStone's app-rating dialog listener (not served as a jar). The target fragment
 * of AppRatingDialog implements it.
 */
package com.stepstone.apprating.listener;

public interface RatingDialogListener {

    /** Positive answer: the stars and the note shown for them. */
    void onPositiveButtonClicked(int stars, String text);

    void onNegativeButtonClicked();

    /** Neutral answer: the dialog was cancelled. */
    void onNeutralButtonClicked();
}
