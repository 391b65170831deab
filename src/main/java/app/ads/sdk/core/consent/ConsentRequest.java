/*
 * Pairs a consent request with the set of loaders waiting on it; the set is a HashSet, so a loader
 * added twice is held once.
 */
package app.ads.sdk.core.consent;

import java.util.HashSet;
import java.util.Set;

import app.ads.core.LoadListener;

/** A request for the user's consent, and the loaders waiting for it. */
public final class ConsentRequest {
    public final Set<LoadListener> loaders = new HashSet<>();
}
