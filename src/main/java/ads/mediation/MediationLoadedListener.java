/*
 * Adds getFormat to LoadedListener, naming the single format this listener handles.
 */
package ads.mediation;

import app.ads.core.LoadedListener;
import app.ads.sdk.model.ad.AdFormat;

/** A loaded listener that mediates one format. */
public interface MediationLoadedListener extends LoadedListener {
    AdFormat getFormat();
}
