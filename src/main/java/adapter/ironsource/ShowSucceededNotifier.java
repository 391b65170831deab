package adapter.ironsource;

import app.ads.core.mediation.AdEventListener;
import app.ads.core.util.action.LoadAction;

/**
 * Reports a successful show; the listener model passed in is not kept.
 */
public final class ShowSucceededNotifier implements LoadAction {

	public ShowSucceededNotifier(InterstitialListener model) {
	}

	@Override
	public void apply(Object listener) {
		((AdEventListener) listener).onAdShown();
	}

}
