package app.main;

import android.widget.ProgressBar;

import androidx.appcompat.app.AlertController;

/**
 * Posted to the UI thread by WaitForAdTask. It stores the dialog on the fragment, where
 * DismissProgressDialogTask later finds it.
 */
public class ShowProgressDialogTask implements Runnable {
    private final WaitForAdTask waitTask;

    public ShowProgressDialogTask(WaitForAdTask waitTask) {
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
        // Must be stored before the dismiss task runs. Both tasks are posted to the UI thread in
        // order, so this one runs first.
        VideoDetailFragment.setLoadingDialog(fragment, builder.a());
        VideoDetailFragment.getLoadingDialog(fragment).show();
    }
}
