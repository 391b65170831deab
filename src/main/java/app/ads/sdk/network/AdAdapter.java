/*
 * Declares the calls the mediation core makes on one ad of a network: give it a listener and its
 * order entry's configuration, check its manifest integration, load it, learn the outcome through
 * AdLoadListener, and destroy it.
 */
package app.ads.sdk.network;

import org.json.JSONObject;

import ads.errors.load.LoadException;
import app.ads.sdk.model.ad.TrackedEvent;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.ManifestException;

/** One ad of a network, as the mediation core drives it. */
public interface AdAdapter {
    AdNetwork getNetwork();

    /** True when the network tracks this event itself. */
    boolean supports(TrackedEvent event);

    void setListener(AdLoadListener listener);

    void load() throws LoadException;

    boolean isLoaded();

    /** Reads the placement's configuration from the order's entry ("c"). */
    void parseConfig(JSONObject config) throws ConfigParseException;

    Ad getConfig();

    /** Fails when the app's manifest lacks what the network needs. */
    void checkIntegration() throws ManifestException;

    void setOptions(AdEventListener listener);

    void destroy();
}
