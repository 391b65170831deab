/*
 * Shows a spinner-only dialog on the UI thread while WaitForAdThenStartTask polls in the
 * background. The fragment is reached through waitTask.listener.fragment, and the dialog is kept
 * in VideoDetailFragment's static loading-dialog slot.
 */
package app.main;

import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * Same spinner as ShowProgressDialogTask, posted by WaitForAdThenStartTask and closed by
 * DismissProgressAndCloseTask.
 */
public class ShowProgressDialogThenStartTask implements Runnable {
    private final WaitForAdThenStartTask waitTask;

    public ShowProgressDialogThenStartTask(WaitForAdThenStartTask waitTask) {
        this.waitTask = waitTask;
    }


    @Override
    public void run() {
        VideoDetailFragment fragment = waitTask.listener.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        // The ProgressBar takes the main activity as its context, while the builder uses
        // getActivity(). Both come from the same fragment.
        ProgressBar progressBar = new ProgressBar(waitTask.listener.fragment.getMainActivity(), null, android.R.attr.progressBarStyle);
        // Spinner as the only content of a non-cancelable dialog
        builder.setView(progressBar);
        builder.setCancelable(false);
        // Must be stored before the dismiss task reads it; both run on the UI thread in posting
        // order.
        VideoDetailFragment.setLoadingDialog(fragment, builder.create());
        VideoDetailFragment.getLoadingDialog(fragment).show();
    }
}
