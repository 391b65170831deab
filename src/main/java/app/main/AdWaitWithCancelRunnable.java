/*
 * Shows the cancelable loading dialog and blocks this thread until the interstitial is ready. It
 * then hands over to HideDialogWithCancelRunnable, which opens the last step. The loop has no time
 * limit; it ends only when an ad is ready or the thread is interrupted.
 */
package app.main;

/**
 * Runs off the UI thread and polls every 100 ms until b.u.AdSdk.isInterstitialReady reports true. All dialog work is
 * posted through runOnUiThread.
 */
public class AdWaitWithCancelRunnable implements Runnable {
    public final AdHolder owner;

    public AdWaitWithCancelRunnable(AdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Show loading dialog
            owner.fragment.getMainActivity().runOnUiThread(new ShowDialogWithCancelRunnable(this));
            // Wait for the ad
            while (!b.u.AdSdk.isInterstitialReady(owner.fragment.getMainActivity()))
                Thread.sleep(100);
            // Hide loading dialog
            owner.fragment.getMainActivity().runOnUiThread(new HideDialogWithCancelRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
