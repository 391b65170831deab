/*
 * Runs on the UI thread after AdWaitWithoutCancelRunnable posts it once an interstitial is ready,
 * and ends that wait by replacing the loading dialog with the single last step.
 */
package app.main;

public class HideDialogWithoutCancelRunnable implements Runnable {
    public final AdWaitWithoutCancelRunnable task;
    public HideDialogWithoutCancelRunnable(AdWaitWithoutCancelRunnable task) {
        this.task = task;
    }
    @Override
    public void run() {
        // Dismisses the spinner first, then shows the last step once, without a cancel button.
        ReleasesFragment.getLoadingDialog(task.owner.fragment).dismiss();
        ReleasesFragment.showLastStepWithoutCancel(task.owner.fragment);
    }
}
