/*
 * Wraps animateHide in a Runnable so it can be posted; it holds no state besides the displayer.
 */
package app.ad.interstitial;

/** Starts the displayer's fade-out on the main thread. */
public final class HideRunnable implements Runnable {
    public final AdDisplayer displayer;

    public HideRunnable(AdDisplayer displayer) {
        this.displayer = displayer;
    }

    @Override
    public void run() {
        this.displayer.animateHide();
    }
}
