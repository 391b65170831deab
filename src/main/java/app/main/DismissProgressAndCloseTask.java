package app.main;

/**
 * Closes the spinner, then continues with startSelectedMode instead of the last step.
 */
public class DismissProgressAndCloseTask implements Runnable {
    private final WaitForAdThenStartTask waitTask;

    public DismissProgressAndCloseTask(WaitForAdThenStartTask waitTask) {
        this.waitTask = waitTask;
    }

    @Override
    public void run() {
        VideoDetailFragment.getLoadingDialog(waitTask.listener.fragment).dismiss();

        VideoDetailFragment.accessStartSelectedMode(waitTask.listener.fragment);
    }
}
