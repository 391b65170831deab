/*
 * Reacts only to the end of the displayer's hide animation; start and repeat events are ignored.
 */
package app.ad.interstitial;

import android.view.animation.Animation;

import app.ad.AdController;

/** When the fade-out ends the ad is closed: the close callback hears it and the activity finishes. */
public final class HideAnimationListener implements Animation.AnimationListener {
    public final AdDisplayer displayer;

    public HideAnimationListener(AdDisplayer displayer) {
        this.displayer = displayer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ((AdController) this.displayer.adController).onAdClosed();
        // Runs after onAdClosed, so the controller hears about the close before the activity goes
        // away.
        this.displayer.finishActivity();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
