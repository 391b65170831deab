/*
 * Drives the load of one network order. Each network gets a NetworkLoadState, made on first use in
 * getState and kept in order of first use. loadNext() is the step of the loop: it refreshes
 * consent waits, lets the subclass update which networks wait, starts the waiting ones in the
 * subclass's order, then tells loadedListener once canFinish() allows. Each result comes back
 * through onStatusChanged, which counts fills, releases the network, tells the ResultListener and
 * calls loadNext() again. Loading therefore goes on result by result until stopped is set, and
 * retry() reopens networks that ended for another round.
 */
package app.ads.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ads.core.config.NetworkEntry;
import ads.core.mediation.FillHistory;
import ads.core.mediation.loading.LoadStatus;
import ads.model.context.NetworkConsent;
import ads.request.LiarNetworkReportRequest;
import app.ads.sdk.core.NetworkMediationManager;
import app.ads.sdk.core.consent.ConsentRequest;
import app.ads.sdk.model.ad.AdLoadRequest;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.startup.AppContextHolder;
import app.consent.provider.ConsentProvider;

/**
 * Works through the networks of one order: keeps a state per network, starts the networks the
 * subclass picks, and tells the loaded listener once the subclass allows finishing.
 */
public abstract class NetworkLoader<T extends NetworkLoadState> implements LoadListener {

    /** Told of every status a network of the order reaches. */
    public interface ResultListener {
        void onStatusChanged(NetworkEntry entry, LoadStatus status);
    }

    public final AdLoadRequest order;
    public final LoadTimer timer;
    public final ConsentRequest consentRequest;
    public final ContextProvider contextProvider;
    public final int networkLimit;
    /**
     * networkLimit and formatLimit only meet in getMaxConcurrent.
     */
    public final int formatLimit;
    public final long timeoutMillis;
    /**
     * Insertion order follows the first getState call for each network, and getItemStates keeps
     * that order.
     */
    public final Map<NetworkEntry, T> states = new LinkedHashMap<>();
    public ResultListener callback;
    public LoadedListener loadedListener;
    public NetworkMediationManager mediationManager;
    public int state = 1;
    /**
     * Volatile so that loadNext sees a stop written on another thread.
     */
    public volatile boolean stopped;
    /**
     * Keeps onLoadComplete to one call per round; retry() clears it.
     */
    public boolean finished;

    public NetworkLoader(AdLoadRequest order, LoadTimer timer, ConsentRequest consentRequest, ContextProvider contextProvider, int networkLimit, int formatLimit, long timeoutMillis) {
        this.order = order;
        this.timer = timer;
        this.consentRequest = consentRequest;
        this.contextProvider = contextProvider;
        this.networkLimit = networkLimit;
        this.formatLimit = formatLimit;
        this.timeoutMillis = timeoutMillis;
    }

    public abstract boolean isFinished();

    public abstract boolean canFinish();

    public abstract List<NetworkEntry> getOrderedNetworks();

    public abstract void loadNetwork(NetworkEntry entry);

    public abstract boolean canShowAd();

    public abstract void updateWaiting();

    /** The network's load is over: a loader of another format may load it now. */
    public abstract void release(NetworkEntry entry);

    public final List<NetworkEntry> getNetworks() {
        return this.order.networks;
    }

    @SuppressWarnings("unchecked")
    public final synchronized T getState(NetworkEntry entry) {
        T state = this.states.get(entry);
        // A missing state is created on first ask, so a network reads as fresh until it moves. The
        // method is synchronized, so two threads get the same object.
        if (state == null) {
            state = (T) new NetworkLoadState(entry);
            this.states.put(entry, state);
        }
        return state;
    }

    /** The states by network name, copied: a report sent later tells of this moment. */
    public final synchronized Map<String, NetworkLoadState> getItemStates() {
        Map<String, NetworkLoadState> byName = new LinkedHashMap<>();
        for (T state : this.states.values()) {
            NetworkLoadState copy = new NetworkLoadState(state.entry);
            copy.status = state.status;
            copy.loadStartMillis = state.loadStartMillis;
            copy.loadedMillis = state.loadedMillis;
            copy.networkConsent = state.networkConsent;
            // Two entries with the same name share one key, and the later one overwrites the
            // earlier.
            byName.put(state.entry.getName(), copy);
        }
        return byName;
    }

    /** How many networks may load at once: the lower of the configuration's two limits. */
    public final int getMaxConcurrent() {
        // networkLimit 4 and formatLimit 2 allow 2 networks to load at once.
        return Math.min(this.networkLimit, this.formatLimit);
    }

    /** True once every network has loaded or ended. */
    public final boolean isComplete() {
        // An empty order counts as complete. One network in neither LOADED nor a terminal status
        // makes the result false.
        for (NetworkEntry entry : getNetworks()) {
            LoadStatus status = getState(entry).getStatus();
            if (status != LoadStatus.LOADED && !status.isTerminal) {
                return false;
            }
        }
        return true;
    }

    /** Starts what may start now, then tells the loaded listener once finishing is allowed. */
    public final synchronized void loadNext() {
        // A stopped loader starts nothing and never signals completion.
        if (this.stopped) {
            return;
        }
        // Consent is refreshed first and the subclass's waiting update runs second, so the loop
        // below sees statuses that match the provider's current answers.
        updateConsent();
        updateWaiting();
        for (NetworkEntry entry : getOrderedNetworks()) {
            // A load that ends at once loads on from inside loadNetwork: skip what that started
            if (getState(entry).isWaiting()) {
                loadNetwork(entry);
            }
        }
        // Signals at most once until retry() clears finished; the listener may be null.
        if (!this.finished && canFinish()) {
            this.finished = true;
            if (this.loadedListener != null) {
                this.loadedListener.onLoadComplete(this.order);
            }
        }
    }

    /**
     * A network whose consent the provider still asks waits for the answer, the loader with the
     * consent request; once answered it waits to load again.
     */
    public final void updateConsent() {
        ConsentProvider provider = ConsentSettings.getInstance().getProvider();
        for (NetworkEntry entry : getNetworks()) {
            T state = getState(entry);
            // With no provider nothing is asking, so a network held for consent goes back to
            // WAITING.
            boolean asking = provider != null && provider.getConsentStatus(entry.getName()) == ConsentStatus.ASKING;
            if (asking && state.status == LoadStatus.WAITING) {
                state.setStatus(LoadStatus.WAITING_FOR_USER_CONSENT);
                if (this.consentRequest != null) {
                    // Called for each network that moves into consent waiting, so several such
                    // networks mean several await calls.
                    ConsentSettings.getInstance().await(this.consentRequest, this);
                }
                // onStateChanged only tells the callback. Unlike onStatusChanged, it counts no
                // fill, releases nothing and does not call loadNext.
                onStateChanged(entry, state);
            } else if (!asking && state.status == LoadStatus.WAITING_FOR_USER_CONSENT) {
                state.setStatus(LoadStatus.WAITING);
                onStateChanged(entry, state);
            }
        }
    }

    /**
     * Before the network loads, its consent handler gets the provider's status for it and, when it
     * takes one, the consent string; the state keeps what was handed on.
     */
    public final void applyConsent(NetworkEntry entry, T state) {
        ConsentProvider provider = ConsentSettings.getInstance().getProvider();
        AdNetwork network = entry.adapter.getNetwork();
        ConsentDetails details = network == null ? null : network.getConsentDetails();
        // Without a provider or consent details the network gets nothing, and the state's
        // networkConsent is left as it was.
        if (provider == null || details == null) {
            return;
        }
        NetworkConsent consent = new NetworkConsent();
        consent.network = entry.getName();
        consent.status = provider.getConsentStatus(entry.getName());
        details.applyConsent(AppContextHolder.context, consent.status);
        String consentString = provider.getConsentString();
        // The string is passed on and recorded only when the provider has one and the network
        // takes it.
        if (consentString != null && details.isConsentStringSupported()) {
            consent.consentString = consentString;
            details.applyConsentString(AppContextHolder.context, consentString);
        }
        state.networkConsent = consent;
    }

    /** Networks that ended without an ad (liars aside) wait again, and loading goes on. */
    public final synchronized void retry() {
        for (T state : this.states.values()) {
            // A LIAR network stays ended, so a network that claimed a load without an ad is not
            // asked again.
            if (state.status.isTerminal && state.status != LoadStatus.LIAR) {
                state.setStatus(LoadStatus.WAITING);
            }
        }
        // Reopened so that the round can signal completion again.
        this.finished = false;
        loadNext();
    }

    public final void onStateChanged(NetworkEntry entry, T state) {
        if (this.callback != null) {
            this.callback.onStatusChanged(entry, state.getStatus());
        }
    }

    /** Counts fills and no-fills for next's fill history, tells the callback and loads on. */
    public final void onStatusChanged(NetworkEntry entry, LoadStatus status) {
        FillHistory.Entry history = FillHistory.get(entry.getName());
        if (status == LoadStatus.LOADED) {
            // LOADED adds a fill, and ERROR or NO_MORE_INVENTORY adds a no-fill. Any other status,
            // LIAR included, changes neither count.
            history.fills++;
        } else if (status == LoadStatus.ERROR || status == LoadStatus.NO_MORE_INVENTORY) {
            history.noFills++;
        }
        if (status == LoadStatus.LOADED || status.isTerminal) {
            // Only a loaded or ended network is released to loaders of other formats.
            release(entry);
        }
        if (this.callback != null) {
            this.callback.onStatusChanged(entry, status);
        }
        // loadNext is synchronized and Java locks are reentrant, so a status reported from inside
        // loadNetwork runs this nested call on the same thread.
        loadNext();
    }

    /** A network said it loaded but has no ad: reported to the ad server as a liar. */
    public final void onUnavailable(NetworkEntry entry) {
        LiarNetworkReportRequest request = new LiarNetworkReportRequest();
        request.format = this.order.format;
        request.networkName = entry.getName();
        // Only reports; the network's state here is left unchanged.
        request.execute();
    }

    public static void recordAttempt(NetworkEntry entry) {
        // Static: stamps the fill history kept under the network's name, not any loader's state.
        FillHistory.get(entry.getName()).time = System.currentTimeMillis();
    }
}
