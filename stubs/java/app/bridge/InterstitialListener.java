/*
 * Stand-in for the AdColony SDK's interstitial listener: hears whether a request was filled and
 * how the shown ad goes.
 */
package app.bridge;

public abstract class InterstitialListener {

    public abstract void onRequestFilled(o ad);

    public void onRequestNotFilled(String zone) {
    }

    public void onOpened(o ad) {
    }

    public void onClicked(o ad) {
    }

    public void onClosed(o ad) {
    }
}
