package app.main;

import android.content.DialogInterface;

/**
 * Dialog button handler that runs ReleasesFragment.showAds. The dialog and the button index are
 * ignored.
 */
public class ShowAdsListener implements DialogInterface.OnClickListener {
    public final ReleasesFragment releasesFragment;

    public ShowAdsListener(ReleasesFragment releasesFragment) {
        this.releasesFragment = releasesFragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReleasesFragment.showAds(releasesFragment);
    }
}
