/*
 * Posted by DownloadStartRunnable after a wait; it shows the last-step dialog, passing false where
 * the ad-close path passes true.
 */
package app.main;

public class DismissProgressRunnable implements Runnable {

    public final DownloadStartRunnable task;

    public DismissProgressRunnable(DownloadStartRunnable task) {

        this.task = task;
    }

    @Override
    public void run() {

        VideoDetailFragment.accessShowLastStepDialog(task.listener.extractor.fragment, false);
    }
}
