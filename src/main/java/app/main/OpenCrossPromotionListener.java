package app.main;

import android.content.DialogInterface;

/**
 * Opens cross promotion for the fragment held by the task. The task is only read here and is not
 * run again.
 */
public class OpenCrossPromotionListener implements DialogInterface.OnClickListener {
    public final DelayedLastStepTask task;

    public OpenCrossPromotionListener(DelayedLastStepTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReleasesFragment.openCrossPromotion(task.releasesFragment);
    }
}
