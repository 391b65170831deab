/*
 * Mutable holder for one status. AdRequest.getBody fills it, and a null status leaves "cst" out of
 * the body.
 */
package ads.model.context;

import app.ads.sdk.model.status.ConsentStatus;

/** The consent a request is sent under. */
public final class ConsentInfo {
    public ConsentStatus status;
}
