/*
 * Maps the mediation consent status onto AerServ's GDPR consent flag; consent strings are reported
 * as unsupported, so applyConsentString does nothing.
 */
package adapter.aerserv;

import android.content.Context;

import com.aerserv.sdk.AerServSdk;

import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.details.ConsentDetails;

public final class AerServGdprConsent implements ConsentDetails {

    @Override
    public final boolean isConsentStringSupported() {
        return false;
    }

    @Override
    public final void applyConsentString(Context context, String consentData) {

    }

    @Override
    public final void applyConsent(Context context, ConsentStatus status) {

        // Only ACCEPTED and DECLINED set the flag; any other status leaves the SDK's flag
        // unchanged.
        if (status == ConsentStatus.ACCEPTED) {
            AerServSdk.setGdprConsentFlag(context, true);
        } else if (status == ConsentStatus.DECLINED) {
            AerServSdk.setGdprConsentFlag(context, false);
        }
    }

    @Override
    public final String getVendorId() {
        // Fixed vendor identifier for this network.
        return "inmobi-pte-ltd";
    }
}
