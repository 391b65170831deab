/*
 * Action that reports an ad click to a show listener, passing the interstitial adapter reached
 * through the stored InterstitialListener as the clicked ad.
 */
package adapter.ironsource;

import app.ads.sdk.network.interstitial.AdShowListener;
import app.ads.core.util.action.LoadAction;

public final class ClickedNotifier implements LoadAction {

	public ClickedNotifier(InterstitialListener ironSourceListener) {
		this.ironSourceListener = ironSourceListener;
	}

	@Override
	public void apply(Object listener) {
		((AdShowListener) listener).onAdClicked(this.ironSourceListener.adapter);
	}

	public final InterstitialListener ironSourceListener;
}
