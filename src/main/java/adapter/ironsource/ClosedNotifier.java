/*
 * Action that reports an ad close to a show listener, passing the interstitial adapter reached
 * through the stored InterstitialListener as the closed ad.
 */
package adapter.ironsource;

import app.ads.sdk.network.interstitial.AdShowListener;
import app.ads.core.util.action.LoadAction;

public final class ClosedNotifier implements LoadAction {

	public ClosedNotifier(InterstitialListener ironSourceListener) {
		this.ironSourceListener = ironSourceListener;
	}

	@Override
	public void apply(Object listener) {
		((AdShowListener) listener).onAdClosed(this.ironSourceListener.adapter);
	}

	public final InterstitialListener ironSourceListener;
}
