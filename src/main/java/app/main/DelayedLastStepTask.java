package app.main;

import android.util.Log;

import free.videoder.video.downloader.R;

import androidx.appcompat.app.AlertDialog;

/**
 * Runs 1.5 seconds after it is posted: either shows the cross promotion prompt again (while
 * forceCrossPromotion is set) or shows the finished dialog.
 */
public class DelayedLastStepTask implements Runnable {
    public final ReleasesFragment releasesFragment;

    public DelayedLastStepTask(ReleasesFragment releasesFragment) {
        this.releasesFragment = releasesFragment;
    }

    @Override
    public void run() {
        try {
            // ReleasesFragment posts this to the UI thread 1500 ms ahead, so nothing blocks it.
            if (ReleasesFragment.isForceCrossPromotion(releasesFragment)) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(releasesFragment.getActivity());
                String title = releasesFragment.getMainActivity().getStrings().optString("process_laststep_dialog_title");
                dialogBuilder.setTitle(title);
                String description = releasesFragment.getMainActivity().getStrings().optString("process_releases_laststep_dialog_text");
                dialogBuilder.setMessage(description);
                dialogBuilder.setCancelable(true);
                // OK goes back to openCrossPromotion, so the prompt repeats until the package is
                // installed.
                dialogBuilder.setPositiveButton(R.string.ok, new OpenCrossPromotionListener(this));
                dialogBuilder.show();
            } else {
                ReleasesFragment.proceedToFinish(releasesFragment);

            }
        } catch (Exception e) {
            // Any exception is only logged, and no dialog is shown.
            Log.e("error", e.getLocalizedMessage());
        }

    }
}
