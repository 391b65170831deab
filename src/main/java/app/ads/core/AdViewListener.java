/*
 * Callbacks for an ad view's close, show events with errors, and visibility.
 */
package app.ads.core;

import app.ads.sdk.api.exceptions.AdShowException;

public interface AdViewListener {
    void onClosed(boolean z);

    void onEvent(boolean z, AdShowException adShowException);

    void onVisibilityChanged(boolean visible);
}
