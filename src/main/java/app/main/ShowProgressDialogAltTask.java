package app.main;

import android.widget.ProgressBar;

import androidx.appcompat.app.AlertController;

/**
 * Same spinner as ShowProgressDialogTask, posted by WaitForAdAltTask and closed by
 * DismissProgressAndCloseTask.
 */
public class ShowProgressDialogAltTask implements Runnable {
    private final WaitForAdAltTask waitTask;

    public ShowProgressDialogAltTask(WaitForAdAltTask waitTask) {
        this.waitTask = waitTask;
    }


    @Override
    public void run() {
        VideoDetailFragment fragment = waitTask.listener.fragment;
        b.a.a.l.a_2 builder = new b.a.a.l.a_2(fragment.getActivity());
        ProgressBar progressBar = new ProgressBar(waitTask.listener.fragment.getMainActivity(), null, android.R.attr.progressBarStyle);
        // Spinner as the only content of a non-cancelable dialog
        AlertController.a_2 params = builder.a;
        params.z = progressBar;
        params.y = 0;
        params.E = false;
        params.r = false;
        // Must be stored before the dismiss task reads it; both run on the UI thread in posting
        // order.
        VideoDetailFragment.setLoadingDialog(fragment, builder.a());
        VideoDetailFragment.getLoadingDialog(fragment).show();
    }
}
