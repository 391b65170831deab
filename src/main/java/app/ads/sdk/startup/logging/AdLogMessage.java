/*
 * Builds a display log line from the ad format and the adapter's network name, in the form
 * "<format> from <network> displayed".
 */
package app.ads.sdk.startup.logging;

import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.network.AdAdapter;

/** The log line for an ad that is displayed. */
public final class AdLogMessage {
    public final AdFormat format;
    public final AdAdapter adapter;

    public AdLogMessage(AdFormat format, AdAdapter adapter) {
        this.format = format;
        this.adapter = adapter;
    }

    public String build() {
        return this.format + " from " + this.adapter.getNetwork().getName() + " displayed";
    }
}
