/*
 * The fragment argument is not kept, and the click itself does nothing.
 */
package app.main;

import android.content.DialogInterface;

/** Cancel of the releases' last-step dialog: only closes it. */
public class LastStepCancelListener implements DialogInterface.OnClickListener {

    public LastStepCancelListener(ReleasesFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
