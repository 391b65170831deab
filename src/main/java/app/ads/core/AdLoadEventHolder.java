package app.ads.core;

import android.content.Context;

import app.ads.sdk.model.ad.AdLoadRequest;
import ads.core.config.NetworkEntry;
import ads.errors.load.LoadException;
import app.ads.sdk.core.consent.ConsentRequest;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;
import ads.core.mediation.loading.LoadStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the networks of a request, taking conflicts with other loaders into account.
 */
public class AdLoadEventHolder extends NetworkLoader<NetworkLoadState> {

    public AdLoadRequest request;
    public LoadingConflictManager conflictManager;
    //how long a reported load is checked before the network is declared a liar
    public long pendingTimeoutMillis;
    //passed on to the load listener of each network
    public boolean allowDefer;
    //reported loads that have not been confirmed yet
    public List<PendingLoad> pendingLoads = new ArrayList<>();

    /**
     * Defers are allowed and reported loads are checked for 3000 ms, unless these public fields
     * are changed after construction.
     */
    public AdLoadEventHolder(AdLoadRequest request, LoadTimer timer, ConsentRequest consentRequest, ContextProvider contextProvider, LoadingConflictManager conflictManager, int networkLimit, int formatLimit, long timeoutMillis) {
        super(request, timer, consentRequest, contextProvider, networkLimit, formatLimit, timeoutMillis);
        this.request = request;
        this.allowDefer = true;
        this.pendingTimeoutMillis = 3000;
        this.conflictManager = conflictManager;
    }

    /**
     * Delegates to the base class's isComplete; canFinish only decides whether finishing is
     * allowed.
     */
    @Override
    public boolean isFinished() {
        return super.isComplete();
    }

    /**
     * Enough means one loaded network that supports the requested format, or two loaded networks
     * of any kind. For example, (0, 1) is false, (0, 2) is true and (1, 1) is true.
     */
    public static boolean hasEnoughLoaded(int loadedSupported, int loadedAll){
        return loadedSupported > 0 || loadedAll > 1;
    }

    /**
     * Walks the networks in order and stops counting once enough have loaded, so the states of
     * later networks don't matter. Any non-liar waiting network blocks finishing. With nothing
     * waiting or loading, one loaded network suffices; otherwise the enough-loaded rule decides.
     */
    @Override
    public final boolean canFinish() {
        List<Object> liarNetworks = new ArrayList<>();
        int waitingCount = 0;
        int loadingCount = 0;
        int loadSupported = 0;
        int loadedAll = 0;

        //go through all networks in order
        for(NetworkEntry networkEntry : getNetworks()){

            // Checked before the current network is counted, so the loop ends at the first network
            // after the threshold is reached.
            if (hasEnoughLoaded(loadSupported, loadedAll)){
                break;
            }

            //get its state (whether loaded, errored, or pending)
            NetworkLoadState loadState = super.getState(networkEntry);

            //if it was declared a liar, we shouldn't wait for it.
            if (loadState.getStatus() == LoadStatus.LIAR){
                liarNetworks.add(networkEntry.networkId);
            }
            //a waiting network that is not a liar keeps the loader from finishing
            if (loadState.isWaiting() && !liarNetworks.contains(networkEntry.networkId)) {
                waitingCount++;
            }
            if (loadState.isLoading()){
                loadingCount++;
            }

            if (loadState.isLoaded()){
                if (networkEntry.config.supports(request.format)){
                    loadSupported++;
                }

                loadedAll++;
            }
        }

        // Only networks before the threshold are counted, so a waiting network later in the order
        // does not block finishing.
        if (waitingCount > 0) {
            return false;
        }

        //if nothing is loading or is waiting to load, and at least one network has loaded, mark the loader as complete
        if (waitingCount == 0 && loadingCount == 0 && loadedAll > 0){
            return true;
        }

        // Reached when something is still loading or nothing has loaded; with nothing loaded this
        // is always false.
        return hasEnoughLoaded(loadSupported, loadedAll);
    }

    /**
     * Returns, in priority order, the networks that should start loading now. Networks already
     * loading count toward getMaxConcurrent, and a network is held back while one of its required
     * networks is loading or was picked earlier in this pass.
     */
    @Override
    public final List<NetworkEntry> getOrderedNetworks() {
        //copy of the networks; those that should not start now are removed from it
        List<NetworkEntry> configs = new ArrayList<>(getNetworks());
        // Filled during the pass, so a later entry that shares a networkId with a started or
        // timed-out one is dropped and one id is never started twice in a pass.
        List<String> startedRequiredId = new ArrayList<>();
        List<String> timeoutRequiredId = new ArrayList<>();
        List<String> liarNetworks = new ArrayList<>();
        int maxConcurrentNetworks = super.getMaxConcurrent();
        int loadingCount = 0;
        int loadSupported = 0;
        int loadedAll = 0;

        Iterator<NetworkEntry> iterator = configs.iterator();
        while(iterator.hasNext()){
            NetworkEntry networkEntry = iterator.next();
            NetworkLoadState loadState = super.getState(networkEntry);

            //if the network has started or we ran into a timeout, ignore it
            if (startedRequiredId.contains(networkEntry.networkId) || timeoutRequiredId.contains(networkEntry.networkId)){
                iterator.remove();
                continue;
            }

            //a network can't start while one of its required networks is loading
            List<String> required = networkEntry.config.requiredNetworks.get(request.format);
            // A format without a required-network list has no dependencies.
            if (required == null){
                required = Collections.emptyList();
            }
            boolean canLoad = true;
            for(int i = 0; i < required.size() && canLoad; i++){
                //break if a required network is IN the startRequiredId list.
                canLoad = !startedRequiredId.contains(required.get(i));
            }

            if (!canLoad) {
                iterator.remove();
                continue;
            }

            //if this network has been marked as a liar, ignore
            if (liarNetworks.contains(networkEntry.networkId)){
                iterator.remove();
                continue;
            }

            //if enough networks have loaded, ignore
            if (hasEnoughLoaded(loadSupported, loadedAll)) {
                iterator.remove();
                continue;
            }

            //count and remove loaded networks
            if (loadState.getStatus() == LoadStatus.LOADED) {
                if (networkEntry.config.supports(request.format)){
                    loadSupported++;
                }
                loadedAll++;
                iterator.remove();
                continue;
            }

            //remove 'liars' from list
            if (loadState.getStatus() == LoadStatus.LIAR){
                liarNetworks.add(networkEntry.networkId);
                iterator.remove();
                continue;
            }

            //remove any networks waiting for user consent
            if (loadState.getStatus() == LoadStatus.WAITING_FOR_USER_CONSENT){
                iterator.remove();
                continue;
            }

            //if it is already loading, skip the network, but count it towards the concurrent loads
            if (loadState.isLoading()){
                loadingCount++;
                startedRequiredId.add(networkEntry.networkId);
                iterator.remove();
                continue;
            }

            //remove any finished networks
            if (loadState.getStatus().isTerminal){
                // Only timeouts are remembered by id; other terminal states such as errors still
                // let a later entry with the same id start.
                if (loadState.getStatus() == LoadStatus.TIMEOUT){
                    timeoutRequiredId.add(networkEntry.networkId);
                }
                iterator.remove();
                continue;
            }

            //don't add any new networks to list if we ran into the limit of "max concurrent loads"
            if (loadingCount >= maxConcurrentNetworks){
                iterator.remove();
                continue;
            }

            // Kept in the result: it counts as a new concurrent load and blocks later networks
            // that require it.
            loadingCount++;
            startedRequiredId.add(networkEntry.networkId);
        }

        return configs;
    }

    /**
     * If another loader's format holds this network, nothing changes and the network keeps its
     * current state.
     */
    @Override
    public final void loadNetwork(NetworkEntry networkEntry) {
        if (!conflictManager.tryAcquire(request.format, networkEntry)){
            return;
        }
        NetworkLoadState loadState = super.getState(networkEntry);

        // Set before load() so a callback fired during load() sees LOADING; this also records
        // loadStartMillis.
        loadState.setStatus(LoadStatus.LOADING);

        try {
            // The listener is attached before load() so a success reported during the call is not
            // missed.
            AdLoadSuccessListener adErrorCallback = new AdLoadSuccessListener(this, networkEntry, callback, allowDefer);
            networkEntry.adapter.setListener(adErrorCallback);

            //a non-null network is a client-side ad: attach the current context to it if possible
            ContextProvider contextProvider = this.contextProvider;
            if (contextProvider != null){
                Context context = contextProvider.getContext();
                if (context != null){
                    AdNetwork adNetwork = networkEntry.adapter.getNetwork();
                    if (adNetwork != null) {
                        adNetwork.attachContext(context);
                    }
                }
            }

            //fire state change event
            super.onStateChanged(networkEntry, loadState);

            super.applyConsent(networkEntry, loadState);
            //register the load attempt before calling load
            NetworkLoader.recordAttempt(networkEntry);
            networkEntry.adapter.load();

        } catch (LoadException e){
            Logger.log(Logger.LogLevel.ERROR, "Error caught when loading ad from network '%s'. Mediation will continue.", networkEntry.getName(), e);
            loadState.setStatus(LoadStatus.ERROR);

        } catch(Throwable e){
            Logger.log(Logger.LogLevel.ERROR, "Error caught when loading ad from network '%s'. Mediation will continue.", networkEntry.getName(), e);
            ErrorReporter.report("NetworkOrderLoader.loadNetwork", networkEntry.networkId, request.format, e);
            loadState.setStatus(LoadStatus.ERROR);
        }

        //if status has been set to 'loading', we add the network to the 'waiting list' (those waiting for timeout) in order to properly timeout it.
        if (loadState.getStatus() == LoadStatus.LOADING) {
            // Only reached while the status is still LOADING; an error from load() leaves it
            // ERROR, and no timeout is scheduled.
            long timeout = networkEntry.config.timeouts.getOrDefault(request.format, this.timeoutMillis);
            ((NetworkOrderLoaderTimerAndroidImpl) this.timer).schedule(networkEntry, timeout);
        }

        // Successes are reported by the listener, so only errors are announced here.
        if (loadState.getStatus() == LoadStatus.ERROR){
            super.onStatusChanged(networkEntry, loadState.getStatus());
        }
    }

    /**
     * Liars are skipped. Returns true as soon as enough networks have loaded in order, and false
     * at the first network before that point that is neither loaded, waiting for another ad type,
     * nor terminal. At the end, one loaded network suffices.
     */
    @Override
    public final boolean canShowAd(){
        int loadedSupportedCount = 0;
        int loadedCount = 0;

        List<String> liarConfigurations = new ArrayList<>();
        for(NetworkEntry networkEntry : getNetworks()){
            NetworkLoadState loadState = super.getState(networkEntry);

            //networks declared as liars are skipped
            if (loadState.getStatus() == LoadStatus.LIAR){
                liarConfigurations.add(networkEntry.networkId);
            }

            if (liarConfigurations.contains(networkEntry.networkId)) {
                continue;
            }

            if (loadState.isLoaded()) {
                if (networkEntry.config.supports(request.format)){
                    loadedSupportedCount++;
                }

                loadedCount++;

                if (hasEnoughLoaded(loadedSupportedCount, loadedCount)){
                    return true;
                }
                continue;
            }

            //a network that has not finished yet keeps us from deciding, unless it waits for other ad types
            if (loadState.getStatus() == LoadStatus.WAITING_FOR_OTHER_AD_TYPE
                    || loadState.getStatus().isTerminal) {
                continue;
            }

            return false;
        }

        return loadedCount > 0;
    }

    /**
     * Stops this loader and unregisters it from its consent request and the conflict manager.
     */
    public final void stop(){
        stopped = true;
        for (NetworkEntry entry : getNetworks()) {
            if (getState(entry).isLoading()) {
                release(entry);
            }
        }
        ((NetworkOrderLoaderTimerAndroidImpl) timer).stop();
        ConsentRequest consentRequest = this.consentRequest;
        if (consentRequest != null){
            consentRequest.loaders.remove(this);
        }
        LoadingConflictManager conflictManager = this.conflictManager;
        synchronized (conflictManager.waiters) {
            conflictManager.waiters.remove(this);
        }
    }

    @Override
    public final void release(NetworkEntry entry) {
        this.conflictManager.release(this.request.format, entry.networkId);
    }

    /**
     * Checks timeouts for pending loads
     */
    public final synchronized void checkTimeouts(){
        if (this.pendingLoads.isEmpty()){
            return;
        }

        if (this.stopped){
            return;
        }

        Iterator<PendingLoad> iterator = this.pendingLoads.iterator();
        while(iterator.hasNext()){
            PendingLoad pendingLoad = iterator.next();

            //still within the pending interval
            long now = System.currentTimeMillis();
            // A clock set back before startMillis ends the window at once.
            if (now >= pendingLoad.startMillis && pendingLoad.startMillis + pendingLoad.timeoutMillis > now){
                continue;
            }

            NetworkEntry networkEntry = pendingLoad.entry;
            NetworkLoadState loadState = this.getState(networkEntry);
            // A load reported from inside load() was scheduled for its timeout afterwards
            ((NetworkOrderLoaderTimerAndroidImpl) this.timer).unschedule(networkEntry);
            if (pendingLoad.isLoaded()){
                loadState.setStatus(LoadStatus.LOADED);
            }
            else {
                loadState.setStatus(LoadStatus.LIAR);
                super.onUnavailable(networkEntry);
            }

            super.onStatusChanged(networkEntry, loadState.getStatus());
            iterator.remove();
        }
    }

    /**
     * Check if any network is waiting for conflicting networks, and modifies its state (from waiting to conflicting or vice-versa).
     */
    @Override
    public final void updateWaiting(){
        for(NetworkEntry entry : getNetworks()){
            //get the network associated with the adapter
            AdNetwork network = entry.adapter.getNetwork();

            //if the network is ready or
            //if this is not a client-side ad
            if(network == null || network.isReady()){
                continue;
            }

            NetworkLoadState loadState = super.getState(entry);
            boolean conflicting = this.conflictManager.isConflicting(request.format, entry);

            //if we have a network waiting for other ad types but no conflicting networks, we should move it back to the tasks to be executed
            if (loadState.getStatus() == LoadStatus.WAITING_FOR_OTHER_AD_TYPE && !conflicting){
                loadState.setStatus(LoadStatus.WAITING);
                super.onStatusChanged(entry, loadState.getStatus());
            }

            //if we have a waiting network that conflicts with another loader, it has to wait for the other ad type
            if (loadState.getStatus() == LoadStatus.WAITING && conflicting){
                LoadingConflictManager conflictManager = this.conflictManager;
                synchronized (conflictManager.waiters) {
                    // Registering the loader lets the conflict manager resume it with loadNext
                    // when a network is released.
                    conflictManager.waiters.add(this);
                }
                loadState.setStatus(LoadStatus.WAITING_FOR_OTHER_AD_TYPE);
                super.onStatusChanged(entry, loadState.getStatus());
            }
        }
    }

    /**
     * Listens for a network reporting that its ad has loaded.
     */
    public final class AdLoadSuccessListener extends AdErrorCallback {

        public AdLoadSuccessListener(LoadListener listener, NetworkEntry entry, ResultListener adLoadResultListener, boolean allowDefer) {
            super(listener, entry, adLoadResultListener, allowDefer);
        }

        public final void onAdLoaded(){
            NetworkEntry e = this.entry;
            if (e.adapter == null){
                return;
            }
            // Ignored after stop. The load timeout is removed first, so the timer never times out
            // a load that has already reported success.
            if (AdLoadEventHolder.this.stopped){
                return;
            }
            ((NetworkOrderLoaderTimerAndroidImpl) AdLoadEventHolder.this.timer).unschedule(e);

            //if the ad is actually loaded, we don't wait; otherwise the load is kept pending until its timeout
            PendingLoad pendingLoad = new PendingLoad(this.entry, pendingTimeoutMillis);
            if (pendingLoad.isLoaded()) {
                AdLoadEventHolder.this.getState(this.entry).setStatus(LoadStatus.LOADED);
                this.notifyLoaded(this.entry);
                return;
            }

            // Resolved by checkTimeouts once pendingTimeoutMillis has passed.
            AdLoadEventHolder.this.pendingLoads.add(pendingLoad);
        }
    }

}
