/*
 * Turns AerServ load events into the mediation load callback and a ready flag, for either ad
 * adapter passed in as host. handleEvent returns true when it consumed the event, and the
 * format-specific listeners then stop. It returns false for every other event, so those listeners
 * can handle clicks, impressions and dismissals themselves.
 */
package adapter.aerserv;

import com.aerserv.sdk.AerServEvent;

import app.ads.sdk.network.AdAdapter;
import app.mediation.AdError;
import app.ads.sdk.network.AdLoadListener;

import java.util.List;

public final class BannerEventHandler {

    // region Constructor

    public BannerEventHandler(AdAdapter host) {
        this.host = host;
    }

    // endregion

    // region Public

    public final boolean handleEvent(AerServEvent event, List<Object> args) {
        boolean handled = true;
        String message = null;
        AdError adError = null;
        switch (event) {
            case PRELOAD_READY:
                // ready is set before onAdLoaded, so isLoaded already returns true inside the
                // callback.
                this.ready = true;
                if (this.callback != null) {
                    this.callback.onAdLoaded();
                }
                break;
            case AD_FAILED:
                message = null;
                // The message is taken from the first argument only when it is a String; otherwise
                // it stays null and the code stays UNKNOWN.
                if (args.size() > 0 && (args.get(0) instanceof String)) {
                    message = (String) args.get(0);
                }
                AdError.AdErrorCode code = AdError.AdErrorCode.UNKNOWN;

                // Only this exact text gives NO_MORE_INVENTORY; any other message, or none, gives
                // UNKNOWN.
                if ("No ad available for this request.".equals(message)) {
                    code = AdError.AdErrorCode.NO_MORE_INVENTORY;
                }

                adError = new AdError(host, code, message);
                if (this.callback != null) {
                    this.callback.onAdLoadFailed(adError);
                }
                break;
            // Consumed without action, since load completion is signalled only by PRELOAD_READY.
            case AD_LOADED:
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    // endregion

    // region Fields

    /**
     * Instance d'info/gestion de l'ad.
     */
    public AdAdapter host = null;

    /**
     * Callback de chargement de l'ad.
     */
    public AdLoadListener callback = null;


    /**
     * True si l'ad a est prête.
     */
    public boolean ready = false;

    // endregion
}
