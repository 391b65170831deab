package app.main;

import android.widget.ProgressBar;

import b.a.a.l;

/**
 * Posted to the UI thread by AdWaitRunnableB. It stores the spinner dialog in ReleasesFragment, so
 * the hide runnable dismisses this same instance.
 */
public class ShowDialogRunnableB implements Runnable {
    public final AdWaitRunnableB task;
    public ShowDialogRunnableB(AdWaitRunnableB task) {
        this.task = task;
    }

    @Override
    public void run() {
        ReleasesFragment fragment = task.owner.fragment;
        l.a_2 b = new l.a_2(fragment.getActivity());
        final ProgressBar progressBar = new ProgressBar(task.owner.fragment.getMainActivity(), null, android.R.attr.progressBarStyle);
        b.a.z = progressBar;
        b.a.y = 0;
        b.a.E = false;
        // The user cannot dismiss the spinner; only HideDialogRunnableB closes it.
        b.a.r = false;
        ReleasesFragment.setDialog(fragment, b.a());
        ReleasesFragment.getDialog(task.owner.fragment).show();
    }
}
