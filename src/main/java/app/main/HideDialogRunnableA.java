package app.main;

public class HideDialogRunnableA implements Runnable {
    public final AdWaitRunnableA task;
    public HideDialogRunnableA(AdWaitRunnableA task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Dismisses the spinner first, then requests the last step with true.
        ReleasesFragment.getDialog(task.owner.fragment).dismiss();
        ReleasesFragment.openLastStep(task.owner.fragment, true);
    }
}
