/*
 * Posted to the UI thread by DownloadProgressThread. It sets the fragment's progress dialog
 * message to the "progress_download_2" remote string, a space and the percentage.
 */
package app.main;

public class UpdateDownloadProgressTask implements Runnable {
    private final DownloadProgressThread owner;
    private final int percent;

    public UpdateDownloadProgressTask(DownloadProgressThread owner, int percent) {
        this.owner = owner;
        this.percent = percent;
    }

    @Override
    public void run() {
        // For example, percent 42 ends the message with " 42%".
        VideoDetailFragment.getProgressDialog(owner.fragment).setMessage(owner.fragment.getMainActivity().getStrings().optString("progress_download_2") + " " + percent + "%");
    }
}
