/* Stand-in for Ogury's interstitial callback (not served as a jar). */
package io.presage.interstitial;

public interface PresageInterstitialCallback {
    void onAdAvailable();

    void onAdNotAvailable();

    void onAdLoaded();

    void onAdNotLoaded();

    void onAdError(int code);

    void onAdDisplayed();

    void onAdClosed();
}
