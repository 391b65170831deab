/*
 * Picks up the controller stored in AdController.current when created and forwards lifecycle
 * events to its displayer: saved state, pause, back and destroy. If AdController.current is null
 * at creation, the activity finishes at once.
 */
package app.ad;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import lib.adsdk.core.ads.Orientation;

/** The full-screen activity an RTB interstitial (AdController.current) is shown in. */
public final class AdActivity extends Activity {
    public AdController controller;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        this.controller = AdController.current;
        if (this.controller == null) {
            finish();
            return;
        }
        if (this.controller.ad.orientation != null) {
            // Only LANDSCAPE maps to sensor landscape, and any other non-null orientation gives
            // sensor portrait. A null orientation leaves the requested orientation unchanged.
            setRequestedOrientation(this.controller.ad.orientation == Orientation.LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // The saved bundle goes through attach, paired with the displayer's saveState in
        // onSaveInstanceState.
        this.controller.attach(this, savedState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.controller.displayer.saveState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.controller != null) {
            this.controller.displayer.onPause();
        }
    }

    /** Back closes the ad only once its close badge allows it. */
    @Override
    public void onBackPressed() {
        if (this.controller.displayer.adContainer.closeEnabled) {
            this.controller.displayer.dismiss(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.controller != null) {
            // The null check is needed because onCreate may have finished without a controller.
            this.controller.displayer.removeLayoutListener();
        }
    }
}
