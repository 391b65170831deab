/*
 * Runs on the UI thread after AdWaitWithCancelRunnable posts it once an interstitial is ready, and
 * ends that wait by replacing the loading dialog with the last step.
 */
package app.main;

public class HideDialogWithCancelRunnable implements Runnable {
    public final AdWaitWithCancelRunnable task;
    public HideDialogWithCancelRunnable(AdWaitWithCancelRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Dismisses the spinner first, then opens the last step with its cancel button.
        ReleasesFragment.getLoadingDialog(task.owner.fragment).dismiss();
        ReleasesFragment.openLastStep(task.owner.fragment, true);
    }
}
