/*
 * Runs off the UI thread. It posts the spinner, blocks on isInterstitialReady, then posts the task
 * that dismisses the spinner.
 */
package app.main;

/**
 * Same polling as WaitForAdTask: every 100 ms, with no timeout, ending in
 * DismissProgressAndCloseTask.
 */
public class WaitForAdThenStartTask implements Runnable {
    final AdincubeListener listener;

    public WaitForAdThenStartTask(AdincubeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Both posts go to the UI thread queue in order, so the dialog is stored before the
            // dismiss task reads it.
            listener.fragment.getMainActivity().runOnUiThread(new ShowProgressDialogThenStartTask(this));
            while (!b.u.AdSdk.isInterstitialReady(listener.fragment.getMainActivity())) {
                Thread.sleep(100);
            }
            listener.fragment.getMainActivity().runOnUiThread(new DismissProgressAndCloseTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
