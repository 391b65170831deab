package app.adcolony.mediation;

import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.bridge.InterstitialListener;
import app.bridge.o;
import app.mediation.AdError;

/** Hears AdColony's answer to the interstitial request, keeps the ad, and hears how it shows. */
public final class AdColonyAdHandler extends InterstitialListener {

  public final AdColonyMediationHelper helper;

  public o ad;

  public AdLoadListener loadListener;

  public AdShowListener showListener;

  public AdColonyAdHandler(AdColonyMediationHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onRequestFilled(o ad) {
    this.ad = ad;
    if (this.loadListener != null) {
      this.loadListener.onAdLoaded();
    }
  }

  @Override
  public void onRequestNotFilled(String zone) {
    if (this.loadListener != null) {
      this.loadListener.onAdLoadFailed(new AdError(this.helper, AdError.AdErrorCode.NO_MORE_INVENTORY, "No fill in zone " + zone));
    }
  }

  @Override
  public void onOpened(o ad) {
    if (this.showListener != null) {
      this.showListener.onAdShown();
    }
  }

  @Override
  public void onClicked(o ad) {
    if (this.showListener != null) {
      this.showListener.onAdClicked(this.helper);
    }
  }

  @Override
  public void onClosed(o ad) {
    if (this.showListener != null) {
      this.showListener.onAdClosed(this.helper);
    }
  }
}
