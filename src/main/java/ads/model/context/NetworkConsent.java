/*
 * Mutable holder pairing a network name with its consent, given as a status, a consent string, or
 * neither while unset.
 */
package ads.model.context;

import app.ads.sdk.model.status.ConsentStatus;

/** The consent handed to one network: a status or a consent string. */
public final class NetworkConsent {
    public String network;
    public ConsentStatus status;
    public String consentString;
}
