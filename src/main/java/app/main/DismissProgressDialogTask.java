package app.main;

/**
 * Closes the spinner from ShowProgressDialogTask, then moves on to the last step.
 */
public class DismissProgressDialogTask implements Runnable {
    private final WaitForAdTask waitTask;

    public DismissProgressDialogTask(WaitForAdTask waitTask) {
        this.waitTask = waitTask;
    }

    @Override
    public void run() {
        waitTask.listener.fragment.getPendingDialog().dismiss();
        waitTask.listener.fragment.triggerLastStep(true);
    }
}
