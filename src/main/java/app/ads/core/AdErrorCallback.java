/*
 * Holds the loader, entry and result listener for one network load and turns the network's outcome
 * into a load status on the loader. The listener passed in must be a NetworkLoader, because the
 * constructor casts it.
 */
package app.ads.core;

import ads.core.config.NetworkEntry;
import ads.core.mediation.loading.LoadStatus;
import app.ads.sdk.network.AdLoadListener;
import app.mediation.AdError;

/** A network's load listener inside a loader; subclasses handle the success. */
public abstract class AdErrorCallback implements AdLoadListener {
    public final NetworkLoader<?> loader;
    public final NetworkEntry entry;
    public final NetworkLoader.ResultListener resultListener;
    public final boolean allowDefer;

    public AdErrorCallback(LoadListener listener, NetworkEntry entry, NetworkLoader.ResultListener resultListener, boolean allowDefer) {
        this.loader = (NetworkLoader<?>) listener;
        this.entry = entry;
        this.resultListener = resultListener;
        this.allowDefer = allowDefer;
    }

    public final void notifyLoaded(NetworkEntry entry) {
        this.loader.onStatusChanged(entry, LoadStatus.LOADED);
    }

    /** The load is over: NO_MORE_INVENTORY when the network has no ad, ERROR otherwise. */
    @Override
    public final void onAdLoadFailed(AdError error) {
        // Once the loader has stopped, a late failure changes nothing.
        if (this.loader.stopped) {
            return;
        }
        ((NetworkOrderLoaderTimerAndroidImpl) this.loader.timer).unschedule(this.entry);
        // The entry's timer has just been unscheduled, so it cannot fire again for a load that is
        // over.
        NetworkLoadState state = this.loader.getState(this.entry);
        // A null error counts as ERROR.
        state.setStatus(error != null && error.code == AdError.AdErrorCode.NO_MORE_INVENTORY ? LoadStatus.NO_MORE_INVENTORY : LoadStatus.ERROR);
        this.loader.onStatusChanged(this.entry, state.getStatus());
    }
}
