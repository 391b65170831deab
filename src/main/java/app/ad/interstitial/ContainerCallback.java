/*
 * Passes the container's close-badge click to the displayer it was built with, one dismiss call
 * per click.
 */
package app.ad.interstitial;

import app.drawable.AdContainer;

/** A tap on the container's close badge dismisses the ad, fading out. */
public final class ContainerCallback implements AdContainer.Callback {
    public final AdDisplayer displayer;

    public ContainerCallback(AdDisplayer displayer) {
        this.displayer = displayer;
    }

    @Override
    public void onCloseClicked() {
        this.displayer.dismiss(true);
    }
}
