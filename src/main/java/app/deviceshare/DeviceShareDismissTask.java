package app.deviceshare;

import com.facebook.share.internal.DeviceShareDialogFragment;

/**
 * Does the same dismiss as DeviceShareDismissListener, but as a Runnable so it can be scheduled.
 */
public class DeviceShareDismissTask implements Runnable {
    public final DeviceShareDialogFragment dialogFragment;

    public DeviceShareDismissTask(DeviceShareDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void run() {
        DeviceShareDialogFragment.dialogOf(dialogFragment).dismiss();
    }
}
