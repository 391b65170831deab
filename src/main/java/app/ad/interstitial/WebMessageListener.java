package app.ad.interstitial;

import app.ad.web.WebAdController;

/**
 * Copies every key/value message from the web ad into the displayer's flags, which show
 * creates.
 */
public final class WebMessageListener implements WebAdController.MessageListener {
    public final WebInterstitialDisplayer displayer;

    public WebMessageListener(WebInterstitialDisplayer displayer) {
        this.displayer = displayer;
    }

    @Override
    public final void onMessage(String key, String value) {
        WebInterstitialDisplayer.getWebFlags(this.displayer).put(key, value);
    }
}
