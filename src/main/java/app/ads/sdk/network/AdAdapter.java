package app.ads.sdk.network;

import ads.errors.load.LoadException;
import app.ads.sdk.model.ad.TrackedEvent;

/** One ad of a network, as the mediation core drives it. */
public interface AdAdapter {
    AdNetwork getNetwork();

    /** True when the network tracks this event itself. */
    boolean supports(TrackedEvent event);

    void setListener(AdLoadListener listener);

    void load() throws LoadException;

    boolean isLoaded();
}
