/*
 * The callbacks an interstitial reports to, from loading through impression and click to
 * dismissal.
 */
package app.interstitial.callback;

/** What the SDK's interstitial tells the app. */
public interface AdincubeCallback {
    void onAdLoaded();

    void onError(String error);

    void onAdImpression();

    void onAdClicked();

    void onAdDismissed();
}
