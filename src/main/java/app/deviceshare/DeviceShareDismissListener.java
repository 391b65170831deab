package app.deviceshare;

import android.view.View;

import com.facebook.share.internal.DeviceShareDialogFragment;

/**
 * Click handler that calls dismiss() on the result of DeviceShareDialogFragment.dialogOf for the held
 * fragment.
 */
public class DeviceShareDismissListener implements View.OnClickListener {
    public final DeviceShareDialogFragment dialogFragment;

    public DeviceShareDismissListener(DeviceShareDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        DeviceShareDialogFragment.dialogOf(dialogFragment).dismiss();
    }
}
