package app.ads.sdk.network.details;

import android.content.Context;

import app.ads.sdk.model.status.ConsentStatus;

/**
 * A network's consent handler: the vendor key its consent is looked up under, and what hands the
 * user's consent to the network's SDK before it loads.
 */
public interface ConsentDetails {
    String getConsentString();

    /** Whether the network takes the IAB consent string (applyConsentString). */
    boolean isConsentStringSupported();

    void applyConsentString(Context context, String consentString);

    void applyConsent(Context context, ConsentStatus status);
}
