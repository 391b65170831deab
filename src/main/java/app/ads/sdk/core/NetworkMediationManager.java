/*
 * Base of one format's mediation. load() copies the stored order, gives each network the SDK knows
 * a configured and checked adapter, wires the subclass's loader from createLoadListener to this
 * manager, and starts it. currentLoadRequest marks the load in progress. finish() stops that load
 * and clears it, so the next load() builds anew. Subclasses supply the format, the context,
 * adapter creation and destruction, and the ready event.
 */
package app.ads.sdk.core;

import android.content.Context;

import java.util.List;

import ads.core.config.NetworkEntry;
import ads.core.mediation.loading.LoadStatus;
import ads.mediation.MediationLoadedListener;
import app.ads.core.AdLoadEventHolder;
import app.ads.core.AdManager;
import app.ads.core.AdRequestReporter;
import app.ads.core.ConsentSettings;
import app.ads.core.ContextProvider;
import app.ads.core.EventTracker;
import app.ads.core.LoadListener;
import app.ads.core.LoadingConflictManager;
import app.ads.core.NetworkLoader;
import app.ads.core.NetworkOrderLoaderTimerAndroidImpl;
import app.ads.sdk.api.exceptions.errors.NotSupportedAdException;
import app.ads.sdk.core.config.store.NetworkOrderStore;
import app.ads.sdk.core.consent.ConsentRequest;
import app.ads.sdk.model.ad.AdLoadRequest;
import app.ads.sdk.model.ad.AdResponse;
import app.ads.sdk.model.consent.AdEvent;
import app.ads.sdk.model.consent.ConsentResult;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.startup.Logger;
import app.ads.sdk.startup.storage.AdStateStore;

/** Mediation of one format over the network order the ad server gave for it. */
public abstract class NetworkMediationManager implements MediationLoadedListener, ContextProvider {
    public final AdManager adManager;
    public final ConsentSettings consentSettings;
    public final AdStateStore adStore;
    public final NetworkOrderStore orderStore;
    public final MediationListener callback;
    public final LoadingConflictManager conflictManager;
    public final ConsentRequest consentRequest;
    public final EventTracker eventTracker;
    public final AdRequestReporter reporter;
    /**
     * A valid value means a load is running: load() then starts nothing, and finish() clears the
     * field.
     */
    public AdLoadRequest currentLoadRequest;
    /**
     * Set by subclasses; the interstitial manager sets it when its loader first allows finishing.
     */
    public long lastLoadTime;

    public NetworkMediationManager(AdManager adManager, AdStateStore adStore, Object controller, ConsentSettings consentSettings, NetworkOrderStore orderStore, MediationListener callback, LoadingConflictManager conflictManager, LoadTimerFactory timerFactory, RequestFactory requestFactory, ConsentRequest consentRequest, MediationScheduler scheduler) {
        this.adManager = adManager;
        this.consentSettings = consentSettings;
        this.adStore = adStore;
        this.orderStore = orderStore;
        this.callback = callback;
        this.conflictManager = conflictManager;
        this.consentRequest = consentRequest;
        // getFormat() runs before the subclass constructor, so it must not rely on subclass
        // fields.
        this.eventTracker = new EventTracker(getFormat());
        this.reporter = new AdRequestReporter(adManager, this.eventTracker);
    }

    public abstract AdResponse getPlacement();

    public abstract LoadListener createLoadListener(AdLoadRequest request, ConsentResult config);

    public abstract void notifyReady();

    public abstract AdEvent getReadyEvent();

    public abstract void checkSupported() throws NotSupportedAdException;

    public abstract void destroyAdapter(AdAdapter adapter);

    public abstract AdAdapter createAdapter(boolean bidded, AdNetwork network, Context context);

    /** The request in progress, else the stored order for the format. */
    public AdLoadRequest getLoadRequest() {
        if (this.currentLoadRequest == null) {
            // Kept as current once read, so later calls return the same object until finish()
            // clears it.
            this.currentLoadRequest = this.orderStore.get(getFormat());
        }
        return this.currentLoadRequest;
    }

    /**
     * Starts loading the stored order unless a loader runs: an adapter per network the SDK has a
     * class for, with its placement's configuration read and the manifest checked (a network
     * failing either is left out), then the loader on its 1 s timer.
     */
    public synchronized void load() {
        AdLoadRequest stored = this.orderStore.get(getFormat());
        ConsentResult config = this.adManager.getCachedConfig(true, true);
        // Nothing happens while a load runs, when the format has no stored order, or when no
        // configuration is cached yet.
        if (AdLoadRequest.isValid(this.currentLoadRequest) || stored == null || config == null) {
            return;
        }
        // The new request copies the stored order's settings; its networks, with their adapters,
        // are added below.
        AdLoadRequest request = new AdLoadRequest();
        request.format = stored.format;
        request.bidded = stored.bidded;
        request.fallback = stored.fallback;
        request.requestTime = stored.requestTime;
        for (NetworkEntry storedEntry : stored.networks) {
            // Each load sets its adapters on its own copies: other loads of the order keep theirs
            NetworkEntry entry = storedEntry.copy();
            AdNetwork network = this.consentSettings.getNetwork(entry.getName());
            // Take order A, B, C where the SDK lacks B and C's checkIntegration throws: the
            // request holds only A. The request may also end up empty.
            if (network == null) {
                Logger.log(Logger.LogLevel.WARNING, "The SDK has no network '%s'; it is left out of the order.", entry.getName());
                continue;
            }
            try {
                AdAdapter adapter = createAdapter(stored.bidded, network, getContext());
                adapter.parseConfig(entry.placementConfig);
                adapter.checkIntegration();
                entry.adapter = adapter;
                request.networks.add(entry);
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.WARNING, "Network '%s' is left out of the order.", entry.getName(), e);
            }
        }
        // The casts need createLoadListener to return a NetworkLoader whose timer is a
        // NetworkOrderLoaderTimerAndroidImpl.
        NetworkLoader<?> loader = (NetworkLoader<?>) createLoadListener(request, config);
        loader.mediationManager = this;
        loader.loadedListener = this;
        ((NetworkOrderLoaderTimerAndroidImpl) loader.timer).loadListener = loader;
        request.loadListener = loader;
        // Set before the timer and loadNext start, so statuses reported during loadNext find this
        // request as current.
        this.currentLoadRequest = request;
        ((NetworkOrderLoaderTimerAndroidImpl) loader.timer).start();
        loader.loadNext();
    }

    public void releaseAdapter(AdAdapter adapter) {
        if (adapter != null) {
            // null is skipped, so callers may pass an adapter that was never set.
            destroyAdapter(adapter);
        }
    }

    /** Networks handed out for display are used up: they wait to load again. */
    public void notifyNetworksTried(AdLoadRequest request, List<NetworkEntry> tried) {
        // A request without a loader has no states to reset.
        if (request.loadListener == null) {
            return;
        }
        // Each status is set directly rather than through onStateChanged, so no ResultListener
        // hears of it.
        for (NetworkEntry entry : tried) {
            ((NetworkLoader<?>) request.loadListener).getState(entry).setStatus(LoadStatus.WAITING);
        }
    }

    public void notifyShown(AdLoadRequest request, AdAdapter adapter) {
        // Reports the adapter's network name, or null when there is no adapter.
        this.callback.onAdShown(adapter == null ? null : adapter.getNetwork().getName());
    }

    /** Stops the request's loader; the next request starts afresh. */
    public void finish() {
        // The loader is stopped only while the request is valid. The field is cleared in every
        // case, so the next load() builds a new request.
        if (AdLoadRequest.isValid(this.currentLoadRequest)) {
            ((AdLoadEventHolder) this.currentLoadRequest.loadListener).stop();
        }
        this.currentLoadRequest = null;
    }
}
