/*
 * Stand-in for the star-rating dialog library (not served as a jar), under the names the code
 * uses: the dialog, its builder a_3 and the builder's data a_4. Built on android.app.AlertDialog
 * with a RatingBar and a note under it; the answer goes to the target fragment as d.q.a.b.b_2.
 */
package d.q.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import d.q.a.b.b_2;

import java.util.Collections;
import java.util.List;

public class a_2 {

    /** The target fragment; it implements b_2. */
    public Fragment a;
    /** The request code. */
    public int b;
    private final Activity activity;
    private final a_3.a_4 data;

    a_2(Activity activity, a_3.a_4 data) {
        this.activity = activity;
        this.data = data;
    }

    /** Shows the dialog. */
    public void a() {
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

        final b_2 target = (b_2) a;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(content);
        builder.setCancelable(data.t);
        if (data.title != 0) {
            builder.setTitle(data.title);
        }
        builder.setMessage(data.description);
        if (data.positiveText != 0) {
            builder.setPositiveButton(data.positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    target.a((int) stars.getRating(), note.getText().toString());
                }
            });
        }
        if (data.negativeText != 0) {
            builder.setNegativeButton(data.negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    target.d();
                }
            });
        }
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                target.e();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(data.j);
        dialog.show();
    }

    private String noteFor(int rating) {
        return rating >= 1 && rating <= data.notes.size() ? data.notes.get(rating - 1) : "";
    }

    public static class a_3 {
        /** The dialog's data. */
        public final a_4 a = new a_4();

        /** Default rating. */
        public a_3 a(int rating) {
            a.defaultRating = rating;
            return this;
        }

        /** Negative button text. */
        public a_3 b(int textId) {
            a.negativeText = textId;
            return this;
        }

        /** Positive button text. */
        public a_3 c(int textId) {
            a.positiveText = textId;
            return this;
        }

        /** Title. */
        public a_3 d(int textId) {
            a.title = textId;
            return this;
        }

        /** Description. */
        public a_3 a(String description) {
            a.description = description;
            return this;
        }

        /** The note under the stars, one per star count from 1. */
        public a_3 a(List<String> notes) {
            a.notes = notes;
            return this;
        }

        /** Creates the dialog. */
        public a_2 a(Activity activity) {
            return new a_2(activity, a);
        }

        public static class a_4 {
            /** Cancelled by a touch outside. */
            public boolean j = true;
            /** Cancelable. */
            public boolean t = true;
            int defaultRating;
            int negativeText;
            int positiveText;
            int title;
            String description;
            List<String> notes = Collections.emptyList();
        }
    }
}
