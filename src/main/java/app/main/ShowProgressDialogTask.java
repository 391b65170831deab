/*
 * Posted to the UI thread by WaitForAdTask. It builds a dialog whose only content is a spinner and
 * that Back cannot dismiss. The dialog is stored in the fragment before it is shown, so
 * DismissProgressDialogTask can later dismiss that same instance.
 */
package app.main;

import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

public class ShowProgressDialogTask implements Runnable {
    private final WaitForAdTask waitTask;

    public ShowProgressDialogTask(WaitForAdTask waitTask) {
        this.waitTask = waitTask;
    }


    @Override
    public void run() {
        VideoDetailFragment fragment = waitTask.listener.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        ProgressBar progressBar = new ProgressBar(waitTask.listener.fragment.getMainActivity(), null, android.R.attr.progressBarStyle);
        // Spinner as the only content of a non-cancelable dialog
        builder.setView(progressBar);
        builder.setCancelable(false);
        // Stored first, because the dismissing task reads the dialog back from the fragment.
        VideoDetailFragment.setLoadingDialog(fragment, builder.create());
        VideoDetailFragment.getLoadingDialog(fragment).show();
    }
}
