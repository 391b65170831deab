/*
 * Forwards each AppNext interstitial error message to the owning adapter's shared AdState.
 */
package app.appnext.adapter;

import com.appnext.core.callbacks.OnAdError;

/**
 * AdError listener for Interstitial.
 */
public final class InterstitialErrorListener implements OnAdError {

    public final AppNextInterstitialAdapter adapter;

    public InterstitialErrorListener(AppNextInterstitialAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public final void adError(String error) {

        // The raw message string is passed through unchanged.
        this.adapter.state.reportError(error);
    }
}
