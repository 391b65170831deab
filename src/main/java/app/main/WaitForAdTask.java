package app.main;

/**
 * Shows a spinner, checks b.u.AdSdk.isInterstitialReady every 100 ms until it returns true, then dismisses and
 * continues. It has no timeout.
 */
public class WaitForAdTask implements Runnable {
    final AdincubeListener listener;

    public WaitForAdTask(AdincubeListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        try {
            listener.fragment.getMainActivity().runOnUiThread(new ShowProgressDialogTask(this));
            while (!b.u.AdSdk.isInterstitialReady(listener.fragment.getMainActivity())) {
                Thread.sleep(100);
            }
            listener.fragment.getMainActivity().runOnUiThread(new DismissProgressDialogTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
