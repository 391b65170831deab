/*
 * Narrows the displayer's error callback to one method that takes the failure as a Throwable.
 */
package app.ad;

import app.ad.interstitial.AdDisplayer;

/** Hears a displayer's failure to show its ad. */
public interface ErrorSink extends AdDisplayer.ErrorCallback {
    void onError(Throwable error);
}
