package app.main;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import free.videoder.video.downloader.R;

/**
 * Runs 1.5 s after it is posted: shows the last-step dialog if cross-promotion is forced;
 * otherwise it finishes the process.
 */
public class ShowLastStepDialogTask implements Runnable {
    /**
     * Package-private so ProcessStartListener can reach the fragment through this task.
     */
    final VideoDetailFragment fragment;

    public ShowLastStepDialogTask(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // Without forced cross-promotion, no dialog is built and the process-finished dialog
            // is shown instead.
            if (VideoDetailFragment.isForceCrossPromotion(fragment)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                // Dialog title
                builder.setTitle(fragment.getMainActivity().getStrings().optString("process_laststep_dialog_title"));
                // Dialog message
                if (VideoDetailFragment.getPlayMode(fragment) == VideoDetailFragment.PlayMode.STREAM) {
                    builder.setMessage(fragment.getMainActivity().getStrings().optString("process_streaming_laststep_dialog_text"));
                } else {
                    builder.setMessage(fragment.getMainActivity().getStrings().optString("process_laststep_dialog_text"));
                }
                // Cancelable
                builder.setCancelable(true);
                // Only OK has a listener. Cancelling the dialog skips cross-promotion and leads
                // nowhere.
                builder.setPositiveButton(R.string.ok, new ProcessStartListener(this));
                builder.show();
            } else {
                VideoDetailFragment.accessShowProcessFinishedDialog(fragment);
            }
        } catch (Exception e) {
            Log.e("error", e.getLocalizedMessage());
        }
    }
}
