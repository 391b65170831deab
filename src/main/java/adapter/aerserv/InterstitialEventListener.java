/*
 * Receives AerServ SDK events for one interstitial adapter. It routes them first through the
 * adapter's BannerEventHandler for load results, then turns impression, click and dismissal into
 * show-listener calls. Each show-listener call is skipped when no listener is set. Anything thrown
 * is caught, logged and reported under the interstitial format.
 */
package adapter.aerserv;

import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;

import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;

import java.util.List;

public final class InterstitialEventListener implements AerServEventListener {

    // region Constructor

    public InterstitialEventListener(AerServInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    // endregion

    // region AerServEventListener impl.

    @Override
    public final void onAerServEvent(AerServEvent event, List<Object> args) {
        try {
            // A true result means PRELOAD_READY, AD_FAILED or AD_LOADED, which the handler has
            // already processed.
            if (this.adapter.eventHandler.handleEvent(event, args)) {
                return;
            }
            switch (event) {
                // An impression is reported as onAdShown, the only show callback here that takes
                // no adapter argument.
                case AD_IMPRESSION:
                    if (this.adapter.listener != null) {
                        this.adapter.listener.onAdShown();
                    }
                    break;
                case AD_CLICKED:
                    if (this.adapter.listener != null) {
                        this.adapter.listener.onAdClicked(this.adapter);
                    }
                    break;
                case AD_DISMISSED:
                    if (this.adapter.listener != null) {
                        this.adapter.listener.onAdClosed(this.adapter);
                    }
                    break;
                // Any other event is ignored.
                default:
                    break;
            }
        } catch (Throwable e) {
            // Any Throwable, including one from a listener, is logged and reported instead of
            // being rethrown into the SDK.
            Logger.log(Logger.LogLevel.ERROR, "AerServInterstitialMediationAdapter#AerServEventListener.onAerServEvent", new Object[]{e});
            ErrorReporter.report("AerServInterstitialMediationAdapter#AerServEventListener.onAerServEvent", AdFormat.INTERSTITIAL, e);
        }
    }

    // endregion

    // region Fields

    public final AerServInterstitialAdapter adapter;

    // endregion
}
