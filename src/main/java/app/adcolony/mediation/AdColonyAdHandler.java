/*
 * Passes the network's interstitial events to two listeners that are set after construction: the
 * fill outcome goes to loadListener, and open, click and close go to showListener. Each event is
 * dropped while its listener is null. The filled interstitial is kept in ad.
 */
package app.adcolony.mediation;

import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.bridge.InterstitialListener;
import app.bridge.AdColonyInterstitial;
import app.mediation.AdError;

/** Hears AdColony's answer to the interstitial request, keeps the ad, and hears how it shows. */
public final class AdColonyAdHandler extends InterstitialListener {

  public final AdColonyMediationHelper helper;

  public AdColonyInterstitial ad;

  public AdLoadListener loadListener;

  public AdShowListener showListener;

  public AdColonyAdHandler(AdColonyMediationHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onRequestFilled(AdColonyInterstitial ad) {
    // Stored before the load listener is told, so the ad is already available when onAdLoaded
    // runs.
    this.ad = ad;
    if (this.loadListener != null) {
      this.loadListener.onAdLoaded();
    }
  }

  @Override
  public void onRequestNotFilled(String zone) {
    if (this.loadListener != null) {
      // The NO_MORE_INVENTORY code lets the listener tell a missing fill apart from other
      // failures.
      this.loadListener.onAdLoadFailed(new AdError(this.helper, AdError.AdErrorCode.NO_MORE_INVENTORY, "No fill in zone " + zone));
    }
  }

  @Override
  public void onOpened(AdColonyInterstitial ad) {
    if (this.showListener != null) {
      this.showListener.onAdShown();
    }
  }

  @Override
  public void onClicked(AdColonyInterstitial ad) {
    if (this.showListener != null) {
      this.showListener.onAdClicked(this.helper);
    }
  }

  @Override
  public void onClosed(AdColonyInterstitial ad) {
    if (this.showListener != null) {
      this.showListener.onAdClosed(this.helper);
    }
  }
}
