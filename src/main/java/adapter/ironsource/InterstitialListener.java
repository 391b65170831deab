/*
 * Receives IronSource demand-only interstitial callbacks and turns each one into a notifier
 * action, which it hands to ThreadUtil.run under a named tag. Show events go to the adapter's
 * showListener. Ready and load-failed events go to the load listener held on the adapter's
 * converter. The instanceId argument is never read, so each instance of this class serves exactly
 * one adapter.
 */
package adapter.ironsource;

import app.ads.sdk.startup.ThreadUtil;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;

public final class InterstitialListener implements ISDemandOnlyInterstitialListener {

	public InterstitialListener(IronSourceInterstitialAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onInterstitialAdShowSucceeded(final String instanceId) {
		ThreadUtil.run(
			"IronSourceInterstitialMediationAdapter.onInterstitialAdShowSucceeded",
			this.adapter.showListener, new ShowSucceededNotifier(this));
	}

	@Override
	public void onInterstitialAdShowFailed(final String instanceId,
		      final IronSourceError error) {
		ThreadUtil.run(
			"IronSourceInterstitialMediationAdapter.onInterstitialAdShowFailed",
			this.adapter.showListener, new ShowFailedNotifier(this, error));
	}

	@Override
	public void onInterstitialAdClicked(final String instanceId) {
		ThreadUtil.run(
			"IronSourceInterstitialMediationAdapter.onInterstitialAdClicked",
			this.adapter.showListener, new ClickedNotifier(this));
	}

	@Override
	public void onInterstitialAdClosed(final String instanceId) {
		ThreadUtil.run(
			"IronSourceInterstitialMediationAdapter.onInterstitialAdClosed",
			this.adapter.showListener, new ClosedNotifier(this));
	}

	@Override
	public void onInterstitialAdOpened(final String instanceId) {}

	@Override
	public void onInterstitialAdReady(final String instanceId) {
		// The converter's loadListener is read when the callback arrives, not when this listener
		// was built, so a later setListener call takes effect.
		ThreadUtil.run("IronSourceAdListenerHelper.onAdAvailable",
			       this.adapter.converter.loadListener,
			       new AvailableNotifier(this.adapter.converter));
	}

	@Override
	public void onInterstitialAdLoadFailed(final String instanceId, final IronSourceError error) {
		ThreadUtil.run("IronSourceAdListenerHelper.onLoadError",
			       this.adapter.converter.loadListener,
			       new LoadErrorNotifier(this.adapter.converter, error));
	}

	public final IronSourceInterstitialAdapter adapter;
}
