/*
 * Action that reports a failed show to a show listener; it converts the IronSource error with the
 * adapter's converter, so the AdError names that adapter as its source.
 */
package adapter.ironsource;

import app.ads.sdk.network.interstitial.AdShowListener;
import app.mediation.AdError;
import app.ads.core.util.action.LoadAction;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class ShowFailedNotifier implements LoadAction {

	public ShowFailedNotifier(InterstitialListener ironSourceListener,
				  IronSourceError error) {
		this.ironSourceListener = ironSourceListener;
		this.error = error;
	}

	@Override
	public void apply(Object listener) {
		IronSourceInterstitialAdapter adapter = this.ironSourceListener.adapter;
		// Conversion happens when the action is applied; for example, code 520 becomes a NETWORK
		// error whose message starts with "520 - ".
		AdError adError = adapter.converter.convertError(error);
		((AdShowListener) listener).onAdShowFailed(adapter, adError);
	}

	public final IronSourceError error;
	public final InterstitialListener ironSourceListener;
}
