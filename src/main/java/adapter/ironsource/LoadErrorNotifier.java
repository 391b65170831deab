/*
 * Action that reports a failed load: when applied, it converts the stored IronSource error through
 * the converter and passes the resulting AdError to the listener's onAdLoadFailed.
 */
package adapter.ironsource;

import app.ads.core.AdErrorCallback;
import app.mediation.AdError;
import app.ads.core.util.action.LoadAction;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class LoadErrorNotifier implements LoadAction {

	public LoadErrorNotifier(ErrorConverter converter, IronSourceError error) {
		this.converter = converter;
		this.error = error;
	}

	@Override
	public void apply(Object listener) {
		AdError adError = this.converter.convertError(this.error);
		((AdErrorCallback) listener).onAdLoadFailed(adError);
	}

	public final ErrorConverter converter;
	public final IronSourceError error;
}
