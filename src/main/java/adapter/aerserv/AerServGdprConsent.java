package adapter.aerserv;

import android.content.Context;

import com.aerserv.sdk.AerServSdk;

import lib.ads.sdk.model.consent.ConsentStatus;
import lib.ads.sdk.network.consent.ConsentDetails;

public final class AerServGdprConsent implements ConsentDetails {

    @Override
    public final boolean isConsentRequired() {
        // Consent is not required by this network, but a known choice is still passed to the SDK.
        return false;
    }

    @Override
    public final void onConsentMessage(Context context, String consentData) {

    }

    @Override
    public final void applyConsent(Context context, ConsentStatus status) {

        // Any status other than ACCEPTED or DECLINED leaves the SDK flag untouched.
        if (status == ConsentStatus.ACCEPTED) {
            AerServSdk.setGdprConsentFlag(context, true);
        } else if (status == ConsentStatus.DECLINED) {
            AerServSdk.setGdprConsentFlag(context, false);
        }
    }

    @Override
    public final String getNetworkName() {
        return "inmobi-pte-ltd";
    }
}
