package app.ads.core;

import android.content.Context;

/**
 * Provides the Android context that is attached to client-side networks before they load.
 */
public interface ContextProvider {
    /**
     * May return null; the loader then skips attaching a context.
     */
    Context getContext();
}
