package adapter.ironsource;

import app.ads.sdk.network.interstitial.AdShowListener;
import app.ads.core.util.action.LoadAction;

/**
 * Reports a successful show; the listener model passed in is not kept.
 */
public final class ShowSucceededNotifier implements LoadAction {

	public ShowSucceededNotifier(InterstitialListener model) {
	}

	@Override
	public void apply(Object listener) {
		((AdShowListener) listener).onAdShown();
	}

}
