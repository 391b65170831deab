/*
 * Receives Chartboost delegate callbacks in one shared instance and forwards them to the ad
 * objects and listeners currently stored in its fields. Registration goes through synchronized
 * setters, while each callback reads its field once into a local and calls it only when non-null,
 * so an unset listener drops the event. Interstitials forward load, display, click and close
 * events; rewarded videos forward only load results and closes. Load failures become an AdError
 * holding the stored ad, a code from toErrorType and the SDK error name.
 */
package ads.chartboost;

import com.adincube.sdk.chartboost.ChartboostActivity;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import app.mediation.AdError;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.ads.sdk.model.ad.AdFormat;

/**
 * Class in charge of receiving callback about ad display lifecycle and forwarding them to registered listeners.
 */
public class ChartboostAdDelegate extends ChartboostDelegate {

  /**
   * Created lazily by getInstance; the check outside the lock skips locking once the instance
   * exists, and the check inside stops two racing threads from each creating one.
   */
  public static ChartboostAdDelegate instance = null;

  /**
   * Passed as the ad on click, close and load-failure events; still null if no ad was set.
   */
  public InterstitialAd interstitialAd = null;
  public RewardedAd rewardedAd = null;

  public AdLoadListener interstitialLoadListener = null;
  public AdShowListener interstitialShowListener = null;

  public AdLoadListener rewardedLoadListener = null;

  /**
   * One listener serves both formats, so each close callback passes its format and the listener
   * decides whether it applies.
   */
  public ChartboostActivity.OnAdHiddenListener hiddenListener = null;

  public static ChartboostAdDelegate getInstance() {
    if (ChartboostAdDelegate.instance == null) {
      synchronized (ChartboostAdDelegate.class) {
        if (ChartboostAdDelegate.instance == null) {
          ChartboostAdDelegate.instance = new ChartboostAdDelegate();
        }
      }
    }
    return ChartboostAdDelegate.instance;
  }

  public final synchronized void setInterstitialAd(InterstitialAd ad) {
    this.interstitialAd = ad;
  }

  public final synchronized void setRewardedAd(RewardedAd ad) {
    this.rewardedAd = ad;
  }

  /**
   * Clears only when the given listener is the stored one, so a stale caller cannot remove a
   * listener registered after it.
   */
  public final synchronized void clearInterstitialLoadListener(final AdLoadListener listener) {
    if (listener == this.interstitialLoadListener) {
      this.interstitialLoadListener = null;
    }
  }

  public final synchronized void setInterstitialLoadListener(final AdLoadListener listener) {
    this.interstitialLoadListener = listener;
  }

  /**
   * Only interstitials have a show listener; rewarded display and click events are not forwarded.
   */
  public final synchronized void setInterstitialShowListener(final AdShowListener listener) {
    this.interstitialShowListener = listener;
  }

  public final synchronized void clearRewardedLoadListener(final AdLoadListener listener) {
    if (listener == this.rewardedLoadListener) {
      this.rewardedLoadListener = null;
    }
  }

  public final synchronized void setRewardedLoadListener(final AdLoadListener listener) {
    this.rewardedLoadListener = listener;
  }

  public final synchronized void setHiddenListener(ChartboostActivity.OnAdHiddenListener listener) {
    this.hiddenListener = listener;
  }

  /* callback methods */

  @Override
  public void didCacheInterstitial(String location) {
    // Copying the field to a local means a concurrent clear after the null check cannot make the
    // call go through null.
    AdLoadListener listener = this.interstitialLoadListener;
    if (listener != null) {
      listener.onAdLoaded();
    }
  }

  @Override
  public void didCacheRewardedVideo(String location) {
    AdLoadListener listener = this.rewardedLoadListener;
    if (listener != null) {
      listener.onAdLoaded();
    }
  }

  @Override
  public void didClickInterstitial(String location) {
    AdShowListener listener = this.interstitialShowListener;
    if (listener != null) {
      listener.onAdClicked(this.interstitialAd);
    }
  }

  @Override
  public void didClickRewardedVideo(String location) {
    // irrelevant: we don't do anything with that event.
  }

  @Override
  public void didCloseInterstitial(String location) {
    // The hidden listener runs first, so the host activity learns of the close before the show
    // listener does.
    ChartboostActivity.OnAdHiddenListener hiddenListener = this.hiddenListener;
    if (hiddenListener != null) {
      hiddenListener.onAdHidden(AdFormat.INTERSTITIAL);
    }
    AdShowListener listener = this.interstitialShowListener;
    if (listener != null) {
      listener.onAdClosed(this.interstitialAd);
    }
  }

  @Override
  public void didCloseRewardedVideo(String location) {
    // Rewarded closes reach only the hidden listener, since no show listener is kept for rewarded
    // ads.
    ChartboostActivity.OnAdHiddenListener hiddenListener = this.hiddenListener;
    if (hiddenListener != null) {
      hiddenListener.onAdHidden(AdFormat.REWARDED);
    }
  }

  @Override
  public void didCompleteRewardedVideo(String location, int reward) {
    // irrelevant: we don't do anything with that event.
  }

  @Override
  public void didDisplayInterstitial(String location) {
    AdShowListener listener = this.interstitialShowListener;
    if (listener != null) {
      // Unlike clicks and closes, the shown event carries no ad object.
      listener.onAdShown();
    }
  }

  @Override
  public void didDisplayRewardedVideo(String location) {
    // irrelevant: we don't do anything with that event.
  }

  @Override
  public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
    AdLoadListener listener = this.interstitialLoadListener;
    if (listener != null) {
      // The SDK error must be non-null here, because both toErrorType and name() dereference it.
      AdError loadError = new AdError(
              this.interstitialAd,
              ChartboostAdDelegate.toErrorType(error),
              error.name()
      );
      listener.onAdLoadFailed(loadError);
    }
  }

  @Override
  public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
    AdLoadListener listener = this.rewardedLoadListener;
    if (listener != null) {
      // Uses the rewarded ad, not the interstitial one, so the error names the ad that failed.
      AdError loadError = new AdError(
              this.rewardedAd,
              ChartboostAdDelegate.toErrorType(error),
              error.name()
      );
      listener.onAdLoadFailed(loadError);
    }
  }

  /**
   * Maps SDK load errors to four codes. Any value not listed stays UNKNOWN. A null error throws
   * NullPointerException at the switch.
   */
  public static AdError.AdErrorCode toErrorType(final CBError.CBImpressionError error) {
    AdError.AdErrorCode errorType = AdError.AdErrorCode.UNKNOWN;

    // The first group maps to UNKNOWN explicitly, the same as the default; ERROR_PLAYING_VIDEO and
    // any unlisted value both return UNKNOWN.
    switch(error) {
      // error cases
      case INTERNAL:
      case EMPTY_LOCAL_VIDEO_LIST:
      case INVALID_RESPONSE:
      case ASSET_PREFETCH_IN_PROGRESS:
      case ERROR_CREATING_VIEW:
      case ERROR_DISPLAYING_VIEW:
      case ERROR_LOADING_WEB_VIEW:
      case ERROR_PLAYING_VIDEO:
      case PENDING_IMPRESSION_ERROR:
      case FIRST_SESSION_INTERSTITIALS_DISABLED:
      case USER_CANCELLATION:
      case VIDEO_ID_MISSING:
      case VIDEO_UNAVAILABLE_FOR_CURRENT_ORIENTATION:
      case HARDWARE_ACCELERATION_DISABLED:
      case ASSET_MISSING:
        errorType = AdError.AdErrorCode.UNKNOWN;
        break;

      // These nine values return INTEGRATION; for example SESSION_NOT_STARTED gives INTEGRATION.
      case NO_HOST_ACTIVITY:
      case ACTIVITY_MISSING_IN_MANIFEST:
      case IMPRESSION_ALREADY_VISIBLE:
      case WRONG_ORIENTATION:
      case SESSION_NOT_STARTED:
      case INVALID_LOCATION:
      case VIDEO_UNAVAILABLE:
      case INCOMPATIBLE_API_VERSION:
      case TOO_MANY_CONNECTIONS:
        errorType = AdError.AdErrorCode.INTEGRATION;
        break;

      // Download, connectivity and network failures return NETWORK, e.g. INTERNET_UNAVAILABLE.
      case ASSETS_DOWNLOAD_FAILURE:
      case INTERNET_UNAVAILABLE:
      case NETWORK_FAILURE:
        errorType = AdError.AdErrorCode.NETWORK;
        break;

      // no fill cases
      case END_POINT_DISABLED:
      // Both values in the no-fill group, END_POINT_DISABLED included, return NO_MORE_INVENTORY.
      case NO_AD_FOUND:
        errorType = AdError.AdErrorCode.NO_MORE_INVENTORY;
        break;

      default: break;
    }
    return errorType;
  }

}
