/*
 * Receives AerServ SDK events for one banner adapter. It lets the adapter's BannerEventHandler
 * take load events first and forwards clicks to the adapter's banner listener. Any error thrown
 * inside is caught, logged and reported, so it never propagates into the SDK.
 */
package adapter.aerserv;

import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;

import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;

import java.util.List;

public final class BannerEventListener implements AerServEventListener {

    // region Constructor

    public BannerEventListener(AerServBannerAdapter adapter) {
        this.adapter = adapter;
    }

    // endregion

    // region AerServEventListener impl.

    @Override
    public final void onAerServEvent(AerServEvent event, List<Object> args) {
        try {
            // A true result means the handler dealt with a load event, and nothing more is done
            // with it.
            if (this.adapter.eventHandler.handleEvent(event, args)) {
                return;
            }
            switch (event) {
                case AD_CLICKED:
                    if (this.adapter.listener != null) {
                        // The click is forwarded with the banner's bidded flag.
                        this.adapter.listener.onClick(this.adapter, this.adapter.bidded);
                    }
                    break;
                // Every other unconsumed event is ignored.
                default:
                    break;
            }
        } catch (Throwable e) {
            // Any Throwable, including one thrown by a listener callback, is logged and reported
            // under the banner format instead of being rethrown.
            Logger.log(Logger.LogLevel.ERROR, "AerServBannerMediationAdapter#AerServEventListener.onAerServEvent", new Object[]{e});
            ErrorReporter.report("AerServBannerMediationAdapter#AerServEventListener.onAerServEvent", AdFormat.BANNER, e);
        }
    }

    // endregion

    // region Fields

    public final AerServBannerAdapter adapter;

    // endregion
}
