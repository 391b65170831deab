/*
 * Posted to the UI thread once the interstitial is ready. It dismisses the spinner stored in the
 * fragment and shows the last-step dialog.
 */
package app.main;

public class DismissProgressDialogTask implements Runnable {
    private final WaitForAdTask waitTask;

    public DismissProgressDialogTask(WaitForAdTask waitTask) {
        this.waitTask = waitTask;
    }

    @Override
    public void run() {
        // Dismisses the same dialog instance that ShowProgressDialogTask stored through
        // setLoadingDialog.
        VideoDetailFragment.getLoadingDialog(waitTask.listener.fragment).dismiss();
        VideoDetailFragment.accessShowLastStepDialog(waitTask.listener.fragment, true);
    }
}
