/*
 * Stand-in for the AdColony SDK's interstitial listener: hears whether a request was filled and
 * how the shown ad goes.
 */
package app.bridge;

public abstract class InterstitialListener {

    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onRequestNotFilled(String zone) {
    }

    public void onOpened(AdColonyInterstitial ad) {
    }

    public void onClicked(AdColonyInterstitial ad) {
    }

    public void onClosed(AdColonyInterstitial ad) {
    }
}
