/*
 * Chartboost interstitial. load registers this ad and its load listener with the shared
 * ChartboostAdDelegate and caches an interstitial at the placement's location. isLoaded asks
 * Chartboost whether one is cached there, and the show listener is handed to the delegate as well.
 */
package ads.chartboost;

import com.adincube.sdk.chartboost.ChartboostMediationAdapter;
import com.chartboost.sdk.Chartboost;

import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.network.interstitial.AdShowListener;

/** Chartboost's interstitial: cached at the placement's location; the delegate tells its listeners. */
public final class InterstitialAd extends ChartboostAd {

  public InterstitialAd(ChartboostMediationAdapter network) {
    super(network, AdFormat.INTERSTITIAL);
  }

  @Override
  public void load() {
    ChartboostAdDelegate.getInstance().setInterstitialAd(this);
    ChartboostAdDelegate.getInstance().setInterstitialLoadListener(this.loadListener);
    // Dereferences config, so parseConfig must have run before load.
    Chartboost.cacheInterstitial(this.config.location);
  }

  @Override
  public boolean isLoaded() {
    // Returns false before parseConfig instead of throwing.
    return this.config != null && Chartboost.hasInterstitial(this.config.location);
  }

  @Override
  public void setShowListener(AdShowListener listener) {
    ChartboostAdDelegate.getInstance().setInterstitialShowListener(listener);
  }

  @Override
  public void destroy() {
    ChartboostAdDelegate.getInstance().clearInterstitialLoadListener(this.loadListener);
  }
}
