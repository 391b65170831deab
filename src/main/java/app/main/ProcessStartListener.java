/*
 * OK handler of the last-step dialog built by ShowLastStepDialogTask. It reaches the fragment
 * through that task and opens cross-promotion.
 */
package app.main;

import android.content.DialogInterface;

public class ProcessStartListener implements DialogInterface.OnClickListener {
    private final ShowLastStepDialogTask parent;

    public ProcessStartListener(ShowLastStepDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VideoDetailFragment.openCrossPromotion(parent.fragment);
    }
}
