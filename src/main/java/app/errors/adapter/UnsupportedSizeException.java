/*
 * A load failure whose message names the adapter's network and the requested size, as the size's
 * toString prints it.
 */
package app.errors.adapter;

import ads.errors.load.LoadException;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.AdAdapter;

/** A banner adapter cannot load the size asked for. */
public class UnsupportedSizeException extends LoadException {
    public UnsupportedSizeException(AdAdapter adapter, BannerSize size) {
        super(adapter.getNetwork().getName() + " has no banner of size " + size);
    }
}
