/*
 * Dialog button handler that does nothing when clicked; the constructor ignores the fragment it is
 * given.
 */
package app.main;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(VideoDetailFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
