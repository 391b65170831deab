/*
 * Maps the mediation consent status onto Tapjoy's GDPR settings. NOT_APPLICABLE marks the user as
 * not subject to GDPR, ACCEPTED marks them subject with consent "1", and DECLINED or UNKNOWN mark
 * them subject with consent "0". Consent strings are not supported and are ignored.
 */
package app.tapjoy;

import android.content.Context;

import com.tapjoy.Tapjoy;

import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.model.status.ConsentStatus;

/**
 * TapjoyConsentHandler
 */
public final class TapjoyConsentHandler implements ConsentDetails {

	@Override
	public void applyConsent(Context context, ConsentStatus consentStatus) {
		if (consentStatus == ConsentStatus.NOT_APPLICABLE) {
			Tapjoy.subjectToGDPR(false);
		}
		else if (consentStatus == ConsentStatus.ACCEPTED) {
			Tapjoy.subjectToGDPR(true);
			Tapjoy.setUserConsent("1");
		}
		else if (consentStatus == ConsentStatus.DECLINED || consentStatus == ConsentStatus.UNKNOWN) {
			Tapjoy.subjectToGDPR(true);
			Tapjoy.setUserConsent("0");
		}
	}

	@Override
	public void applyConsentString(Context context, String consentString) {
	}

	@Override
	public boolean isConsentStringSupported() {
		return false;
	}

	@Override
	public String getVendorId() {
		return "tapjoy-inc";
	}
}
