package app.main;

import android.util.Log;

import com.tapjoy.android.R;

/**
 * Runs 1.5 s after it is posted: shows the last-step dialog if cross-promotion is forced;
 * otherwise it finishes the process.
 */
public class ShowLastStepDialogTask implements Runnable {
    final VideoDetailFragment fragment;

    public ShowLastStepDialogTask(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (VideoDetailFragment.isForceCrossPromotion(fragment)) {
                b.a.a.l.a_2 builder = new b.a.a.l.a_2(fragment.getActivity());
                // Dialog title
                builder.a.f = fragment.getMainActivity().getConfigJson().optString("process_laststep_dialog_title");
                // Dialog message
                if (VideoDetailFragment.getPlayMode(fragment) == VideoDetailFragment.PlayMode.STREAM) {
                    builder.a.h = fragment.getMainActivity().getConfigJson().optString("process_streaming_laststep_dialog_text");
                } else {
                    builder.a.h = fragment.getMainActivity().getConfigJson().optString("process_laststep_dialog_text");
                }
                // Cancelable
                builder.a.r = true;
                builder.b(R.string.ok, new ProcessStartListener(this));
                builder.b();
            } else {
                VideoDetailFragment.accessShowProcessFinishedDialog(fragment);
            }
        } catch (Exception e) {
            Log.e("error", e.getLocalizedMessage());
        }
    }
}
