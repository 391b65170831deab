package adapter.ironsource;

import app.ads.sdk.network.interstitial.AdShowListener;
import app.ads.core.util.action.LoadAction;

/**
 * Reports a successful show; the listener passed in is not kept.
 */
public final class ShowSucceededNotifier implements LoadAction {

	public ShowSucceededNotifier(InterstitialListener ironSourceListener) {
	}

	@Override
	public void apply(Object listener) {
		((AdShowListener) listener).onAdShown();
	}

}
