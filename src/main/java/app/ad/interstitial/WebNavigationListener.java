/*
 * Forwards WebAdController navigation events to the displayer. A close request triggers an
 * animated dismiss, and URL redirects and loads go to the displayer's impression tracker.
 */
package app.ad.interstitial;

import android.net.Uri;

import app.ad.web.WebAdController;

public final class WebNavigationListener implements WebAdController.NavigationListener {
    public final WebInterstitialDisplayer displayer;

    public WebNavigationListener(WebInterstitialDisplayer displayer) {
        this.displayer = displayer;
    }

    @Override
    public final void onClose() {
        this.displayer.dismiss(true);
    }

    @Override
    public final void onUrlRedirect(Uri uri) {
        WebInterstitialDisplayer.getImpressionTracker(this.displayer).handleRedirect(uri);
    }

    @Override
    public final void onUrlLoad(Uri uri) {
        WebInterstitialDisplayer.getImpressionTracker(this.displayer).handleUrl(uri);
    }
}
