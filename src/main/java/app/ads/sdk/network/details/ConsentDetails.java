package app.ads.sdk.network.details;

import android.content.Context;

import app.ads.sdk.model.status.ConsentStatus;

/** A network's consent: the vendor key its consent is looked up under, and how it is handed to the network's SDK. */
public interface ConsentDetails {
    String getConsentString();

    /** Hands the user's consent to the network's SDK. */
    void applyConsent(Context context, ConsentStatus status);

    /** Hands the IAB consent string to the network's SDK, where it takes one. */
    void applyConsentString(Context context, String consentString);

    boolean isConsentStringSupported();
}
