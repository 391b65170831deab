/*
 * Chartboost rewarded video, built like InterstitialAd. load registers with the shared delegate
 * and caches a rewarded video at the location. isLoaded asks Chartboost whether one is cached, and
 * destroy clears the load listener. A show listener is accepted but dropped.
 */
package ads.chartboost;

import com.adincube.sdk.chartboost.ChartboostMediationAdapter;
import com.chartboost.sdk.Chartboost;

import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.network.interstitial.AdShowListener;

/** Chartboost's rewarded video: cached at the placement's location; only its load has listeners. */
public final class RewardedAd extends ChartboostAd {

  public RewardedAd(ChartboostMediationAdapter network) {
    super(network, AdFormat.REWARDED);
  }

  @Override
  public void load() {
    ChartboostAdDelegate.getInstance().setRewardedAd(this);
    ChartboostAdDelegate.getInstance().setRewardedLoadListener(this.loadListener);
    Chartboost.cacheRewardedVideo(this.config.location);
  }

  @Override
  public boolean isLoaded() {
    // Short-circuits to false when parseConfig has not run.
    return this.config != null && Chartboost.hasRewardedVideo(this.config.location);
  }

  /** The delegate has no show listener for rewarded videos. */
  @Override
  public void setShowListener(AdShowListener listener) {
  }

  @Override
  public void destroy() {
    ChartboostAdDelegate.getInstance().clearRewardedLoadListener(this.loadListener);
  }
}
