/*
 * Networks return this from AdNetwork.getConsentDetails; consent reaches them either as the IAB
 * string or as a ConsentStatus.
 */
package app.ads.sdk.network.details;

import android.content.Context;

import app.ads.sdk.model.status.ConsentStatus;

/** A network's consent: the vendor key its consent is looked up under, and how the user's consent reaches its SDK. */
public interface ConsentDetails {
    String getVendorId();

    /** Whether the network takes the IAB consent string. */
    boolean isConsentStringSupported();

    void applyConsentString(Context context, String consentString);

    void applyConsent(Context context, ConsentStatus status);
}
