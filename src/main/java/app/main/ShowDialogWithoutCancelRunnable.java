/*
 * Builds a dialog whose only content is a spinner, makes it non-cancelable and shows it on the UI
 * thread. It reaches the fragment through task.owner.fragment, stores the dialog with
 * ReleasesFragment.setLoadingDialog, then reads it back to show it.
 */
package app.main;

import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * Posted to the UI thread by AdWaitWithoutCancelRunnable. It stores the spinner dialog in ReleasesFragment, so
 * the hide runnable dismisses this same instance.
 */
public class ShowDialogWithoutCancelRunnable implements Runnable {
    public final AdWaitWithoutCancelRunnable task;
    public ShowDialogWithoutCancelRunnable(AdWaitWithoutCancelRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        ReleasesFragment fragment = task.owner.fragment;
        AlertDialog.Builder b = new AlertDialog.Builder(fragment.getActivity());
        final ProgressBar progressBar = new ProgressBar(task.owner.fragment.getMainActivity(), null, android.R.attr.progressBarStyle);
        b.setView(progressBar);
        // The user cannot dismiss the spinner; only HideDialogWithoutCancelRunnable closes it.
        b.setCancelable(false);
        // The dialog is stored before show(), so the instance on screen is the one stored. A
        // second run replaces the stored reference with a new dialog.
        ReleasesFragment.setLoadingDialog(fragment, b.create());
        ReleasesFragment.getLoadingDialog(task.owner.fragment).show();
    }
}
