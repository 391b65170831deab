/*
 * Action that tells a load listener the ad loaded, by casting the given object to
 * AdLoadSuccessListener and calling onAdLoaded.
 */
package adapter.ironsource;

import app.ads.core.AdLoadEventHolder;
import app.ads.core.util.action.LoadAction;

public final class AvailableNotifier implements LoadAction {

	public AvailableNotifier(ErrorConverter converter) {
	}

	@Override
	public void apply(Object listener) {
		((AdLoadEventHolder.AdLoadSuccessListener) listener).onAdLoaded();
	}

}
