/*
 * Receives the consent provider once it answers or fails, so its values can be read again.
 */
package app.ads.sdk.consent;

import app.consent.provider.ConsentProvider;

/** Hears a consent provider's answer (or its failure): its statuses and consent string may have changed. */
public interface ConsentProviderListener {
    void accept(ConsentProvider provider);
}
