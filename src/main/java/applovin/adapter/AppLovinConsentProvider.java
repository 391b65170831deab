/*
 * Maps the mediation SDK's consent status onto AppLovin's user-consent flag. ACCEPTED sets the
 * flag true, while DECLINED and UNKNOWN set it false; any other status leaves the earlier setting
 * untouched. Consent strings are ignored, which matches isConsentStringSupported returning false.
 */
package applovin.adapter;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;

import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.details.ConsentDetails;

public final class AppLovinConsentProvider implements ConsentDetails {

    @Override
    public final String getVendorId() {
        return "applovin-corporation";
    }

    @Override
    public final void applyConsent(Context context, ConsentStatus consentStatus) {
        if (consentStatus == ConsentStatus.ACCEPTED) {
            AppLovinPrivacySettings.setHasUserConsent(true, context);
        } else if (consentStatus == ConsentStatus.DECLINED || consentStatus == ConsentStatus.UNKNOWN) {
            AppLovinPrivacySettings.setHasUserConsent(false, context);
        }
    }

    @Override
    public final void applyConsentString(Context context, String consentString) {
        // Do nothing
    }

    @Override
    public final boolean isConsentStringSupported() {
        return false;
    }

}
