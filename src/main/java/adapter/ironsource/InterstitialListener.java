package adapter.ironsource;

import app.ads.sdk.startup.ThreadUtil;
import app.vendor.sdk.error.SdkError;
import app.vendor.sdk.listener.InterstitialAdListener;

/**
 * Bridges SDK interstitial callbacks to the ad listeners, each dispatched through ThreadUtil with
 * a tag naming the event.
 */
public final class InterstitialListener implements InterstitialAdListener {

	public InterstitialListener(InterstitialAd2 adapter) {
		this.ad = adapter;
	}

	/**
	 * Show, click and close events go to the adapter's show listener as it stands when the
	 * callback fires.
	 */
	@Override
	public void onAdShowSucceeded(final String instanceId) {
		ThreadUtil.run(
			"IronSourceInterstitialMediationAdapter.onInterstitialAdShowSucceeded",
			this.ad.adListener, new ShowSucceededNotifier(this));
	}

	@Override
	public void onAdShowFailed(final String instanceId,
		      final SdkError error) {
		ThreadUtil.run(
			"IronSourceInterstitialMediationAdapter.onInterstitialAdShowFailed",
			this.ad.adListener, new ShowFailedNotifier(this, error));
	}

	@Override
	public void onAdClicked(final String instanceId) {
		ThreadUtil.run(
			"IronSourceInterstitialMediationAdapter.onInterstitialAdClicked",
			this.ad.adListener, new ClickedNotifier(this));
	}

	@Override
	public void onAdClosed(final String instanceId) {
		ThreadUtil.run(
			"IronSourceInterstitialMediationAdapter.onInterstitialAdClosed",
			this.ad.adListener, new ClosedNotifier(this));
	}

	/**
	 * Opened events are not forwarded to any listener.
	 */
	@Override
	public void onAdOpened(final String instanceId) {}

	/**
	 * Load events go to the converter's load listener rather than the show listener.
	 */
	@Override
	public void onAdReady(final String instanceId) {
		ThreadUtil.run("IronSourceAdListenerHelper.onAdAvailable",
			       this.ad.converter.loadListener,
			       new AvailableNotifier(this.ad.converter));
	}

	@Override
	public void onAdLoadFailed(final String instanceId, final SdkError error) {
		ThreadUtil.run("IronSourceAdListenerHelper.onLoadError",
			       this.ad.converter.loadListener,
			       new LoadErrorNotifier(this.ad.converter, error));
	}

	public final InterstitialAd2 ad;
}
