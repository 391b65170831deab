package adapter.aerserv;

import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;

import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;

import java.util.List;

/**
 * Routes AerServ interstitial events. Load events go to the shared handler first, and display
 * events go to the show listener.
 */
public final class InterstitialEventListener implements AerServEventListener {

    // region Constructor

    public InterstitialEventListener(AerServInterstitialAdapter handler) {
        this.handler = handler;
    }

    // endregion

    // region AerServEventListener impl.

    @Override
    public final void onAerServEvent(AerServEvent event, List<Object> args) {
        // Exceptions are logged and reported, never propagated into the SDK callback.
        try {
            if (this.handler.eventHandler.handleEvent(event, args)) {
                return;
            }
            switch (event) {
                // Impression, click and dismiss are forwarded only when a show listener is set.
                // Other unhandled events are ignored.
                case AD_IMPRESSION:
                    if (this.handler.listener != null) {
                        this.handler.listener.onAdShown();
                    }
                    break;
                case AD_CLICKED:
                    if (this.handler.listener != null) {
                        this.handler.listener.onAdClicked(this.handler);
                    }
                    break;
                case AD_DISMISSED:
                    if (this.handler.listener != null) {
                        this.handler.listener.onAdClosed(this.handler);
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            Logger.log(Logger.LogLevel.ERROR, "AerServInterstitialMediationAdapter#AerServEventListener.onAerServEvent", new Object[]{e});
            ErrorReporter.report("AerServInterstitialMediationAdapter#AerServEventListener.onAerServEvent", AdFormat.INTERSTITIAL, e);
        }
    }

    // endregion

    // region Fields

    public final AerServInterstitialAdapter handler;

    // endregion
}
