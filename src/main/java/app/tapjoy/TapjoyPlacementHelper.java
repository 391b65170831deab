/*
 * Holds the load listener for a Tapjoy ad. It turns a successful request that has no available
 * content into a NO_MORE_INVENTORY load failure reported against the adapter.
 */
package app.tapjoy;

import com.tapjoy.TJPlacement;

import app.ads.sdk.network.AdAdapter;
import app.mediation.AdError;
import app.ads.sdk.network.AdLoadListener;

/**
 * TapjoyPlacementHelper
 */
public final class TapjoyPlacementHelper {

    // ================================================ //
    // Details
    // ================================================ //
    public AdAdapter adapter = null;

    /**
     * Set through the owning ad's setListener. While it is null, load results are dropped.
     */
    public AdLoadListener loadListener = null;

    public TapjoyPlacementHelper(final AdAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Available content produces no call here, because the success signal comes separately from
     * onContentReady.
     */
    public final void checkInventory(final TJPlacement placement) {
        if (!placement.isContentAvailable()) {
            // On informe le listener d'exceptions que l'inventaire est vide

            if (this.loadListener != null) {
                final AdError adError = new AdError(
                    this.adapter,
                    AdError.AdErrorCode.NO_MORE_INVENTORY
                );
                this.loadListener.onAdLoadFailed(adError);
            }
        }
    }
}
