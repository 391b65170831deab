/*
 * Passes the mediation consent status on to the IronSource SDK and gives the vendor id; consent
 * strings are not supported, so applyConsentString does nothing.
 */
package adapter.ironsource;

import android.content.Context;

import com.ironsource.mediationsdk.IronSourceObject;

import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.details.ConsentDetails;

public final class ConsentHandler implements ConsentDetails {

	@Override
	public boolean isConsentStringSupported() {
		return false;
	}

	@Override
	public void applyConsentString(Context context, String authorization) {
	}

	@Override
	public void applyConsent(Context context, ConsentStatus status) {
		// Only ACCEPTED and DECLINED reach the SDK; any other status makes no SDK call at all.
		if (status == ConsentStatus.ACCEPTED) {
			IronSourceObject.getInstance().setConsent(true);

		} else if (status == ConsentStatus.DECLINED) {
			IronSourceObject.getInstance().setConsent(false);
		}
	}

	@Override
	public String getVendorId() {
		return "ironsource-ltd";
	}

}
