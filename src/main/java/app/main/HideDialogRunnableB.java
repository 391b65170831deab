package app.main;

public class HideDialogRunnableB implements Runnable {
    public final AdWaitRunnableB task;
    public HideDialogRunnableB(AdWaitRunnableB task) {
        this.task = task;
    }
    @Override
    public void run() {
        // Dismisses the spinner first, then shows the last step once.
        ReleasesFragment.getDialog(task.owner.fragment).dismiss();
        ReleasesFragment.showLastStepWithoutCancel(task.owner.fragment);
    }
}
