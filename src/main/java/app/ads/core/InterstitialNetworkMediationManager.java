/*
 * Runs interstitial mediation on top of NetworkMediationManager. The inherited load() builds a
 * loader through createLoadListener, and that loader reports each network's status to
 * onStatusChanged, which turns it into one ready call, or a no-ad call, to the app. show() stops
 * loading with finish(), walks the request's networks and keeps the one that shows in
 * shownRequest, shownEntry and shownAdapter. That adapter reports through showListener, and a
 * close or a failed show ends in closeShown(), which releases the adapter and calls load() again.
 * While shownAdapter is set, isReady() starts no load.
 */
package app.ads.core;

import android.app.Activity;
import android.content.Context;

import ads.core.config.NetworkEntry;
import ads.core.mediation.loading.LoadStatus;
import app.ads.sdk.api.exceptions.AdShowException;
import app.ads.sdk.api.exceptions.NoAdAvailableException;
import app.ads.sdk.core.LoadTimerFactory;
import app.ads.sdk.core.MediationListener;
import app.ads.sdk.core.MediationScheduler;
import app.ads.sdk.core.NetworkMediationManager;
import app.ads.sdk.core.RequestFactory;
import app.ads.sdk.core.config.store.NetworkOrderStore;
import app.ads.sdk.core.consent.ConsentRequest;
import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.AdLoadRequest;
import app.ads.sdk.model.ad.AdResponse;
import app.ads.sdk.model.ad.NetworkIterator;
import app.ads.sdk.model.consent.AdEvent;
import app.ads.sdk.model.consent.ConsentResult;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;
import app.ads.sdk.startup.ThreadUtil;
import app.ads.sdk.startup.logging.AdLogMessage;
import app.ads.sdk.startup.storage.AdStateStore;
import app.mediation.AdError;

/**
 * Interstitial mediation. Ready once the loader can show an ad; show() shows the first loaded
 * network in order. Loading stops while an ad is shown and starts afresh once it is closed. The
 * callback hears: ready (or none when every network ended without an ad), shown, clicked, closed.
 */
public final class InterstitialNetworkMediationManager extends NetworkMediationManager implements NetworkLoader.ResultListener {
    public Activity activity;
    /**
     * Cleared for every new loader in createLoadListener, so each loader tells the app it is ready
     * at most once.
     */
    public boolean readyNotified;
    /**
     * Set by show() and cleared by closeShown(). A non-null shownAdapter stops isReady() from
     * posting a load while an ad is on screen.
     */
    public AdLoadRequest shownRequest;
    public NetworkEntry shownEntry;
    public AbstractInterstitialAdapter shownAdapter;

    public final AdShowListener showListener = new AdShowListener() {
        @Override
        public void onAdShown() {
            // shownRequest still holds the stopped loader, because show() saved the request before
            // finish() cleared currentLoadRequest. The network's consent kept in that loader's
            // state therefore reaches the impression.
            eventTracker.trackImpression(shownRequest, shownAdapter, ((NetworkLoader<?>) shownRequest.loadListener).getState(shownEntry).getNetworkConsent(), shownEntry.networkData);
            notifyShown(shownRequest, shownAdapter);
        }

        @Override
        public void onAdClicked(AdAdapter adapter) {
            eventTracker.trackClick(adapter, false);
            callback.onAdClicked(adapter.getNetwork().getName());
        }

        @Override
        public void onAdClosed(AdAdapter adapter) {
            callback.onAdClosed(adapter.getNetwork().getName());
            // The app hears of the close first. closeShown() then releases the adapter and starts
            // a fresh load, since finish() in show() left no current request.
            closeShown();
        }

        @Override
        public void onAdShowFailed(AdAdapter adapter, AdError error) {
            // A failed show reaches the app as not ready, with the network's error message, and
            // loading starts again.
            callback.onAdReady(false, adapter.getNetwork().getName(), new AdShowException(error.message));
            closeShown();
        }
    };

    public InterstitialNetworkMediationManager(Activity activity, AdManager adManager, AdStateStore adStateStore, ConsentSettings consentSettings, NetworkOrderStore networkOrderStore, MediationListener mediationListener, LoadingConflictManager loadingConflictManager, LoadTimerFactory loadTimerFactory, RequestFactory requestFactory, ConsentRequest consentRequest, MediationScheduler mediationScheduler) {
        super(adManager, adStateStore, null, consentSettings, networkOrderStore, mediationListener, loadingConflictManager, loadTimerFactory, requestFactory, consentRequest, mediationScheduler);
        this.activity = activity;
    }

    @Override
    public AdFormat getFormat() {
        return AdFormat.INTERSTITIAL;
    }

    @Override
    public AdResponse getPlacement() {
        return null;
    }

    @Override
    public Context getContext() {
        return this.activity;
    }

    /** An INTERSTITIAL entry in limitsByFormat overrides defaultLimit. */
    @Override
    public LoadListener createLoadListener(AdLoadRequest request, ConsentResult config) {
        // A missing INTERSTITIAL entry falls back to defaultLimit. With limitsByFormat
        // {INTERSTITIAL: 2} the limit is 2; with no entry and defaultLimit 3 it is 3.
        Integer limit = config.limitsByFormat.get(AdFormat.INTERSTITIAL);
        AdLoadEventHolder loader = new AdLoadEventHolder(request, new NetworkOrderLoaderTimerAndroidImpl(AdFormat.INTERSTITIAL, null), this.consentRequest, this, this.conflictManager, config.networkLimit, limit != null ? limit : config.defaultLimit, config.timeoutMillis);
        // Makes this manager the loader's ResultListener, so status changes arrive at
        // onStatusChanged.
        loader.callback = this;
        this.readyNotified = false;
        return loader;
    }

    @Override
    public void onStatusChanged(NetworkEntry entry, LoadStatus status) {
        AdLoadRequest request = this.currentLoadRequest;
        // Only a load or an end can change readiness, and nothing is done without a valid current
        // request.
        if (!AdLoadRequest.isValid(request) || !(status == LoadStatus.LOADED || status.isTerminal)) {
            return;
        }
        NetworkLoader<?> loader = (NetworkLoader<?>) request.loadListener;
        // Take order A, B. If A ends in ERROR while B loads, nothing is said. Once B loads, ready
        // is told once. Had B also ended, the loader would be complete and the app would hear no
        // ad with NoAdAvailableException.
        if (loader.canShowAd()) {
            if (!this.readyNotified) {
                this.readyNotified = true;
                notifyReady();
            }
        } else if (loader.isComplete()) {
            this.callback.onAdReady(false, null, new NoAdAvailableException());
        }
    }

    @Override
    public void notifyReady() {
        // Names the first network the request's iterator yields, the same walk show() takes, or
        // null when it yields none.
        NetworkIterator loaded = this.currentLoadRequest.iterator();
        this.callback.onAdReady(true, loaded.hasNext() ? loaded.next().getName() : null, null);
    }

    @Override
    public AdEvent getReadyEvent() {
        return AdEvent.IS_READY;
    }

    /**
     * Interstitials need no check, so NotSupportedAdException is never thrown here.
     */
    @Override
    public void checkSupported() {
    }

    @Override
    public void destroyAdapter(AdAdapter adapter) {
        ((AbstractInterstitialAdapter) adapter).setShowListener(null);
        adapter.destroy();
    }

    @Override
    public AdAdapter createAdapter(boolean bidded, AdNetwork network, Context context) {
        AbstractInterstitialAdapter adapter = network.createInterstitialAdapter(context);
        adapter.setActivity(this.activity);
        return adapter;
    }

    @Override
    public void onLoadComplete(AdLoadRequest request) {
        // Runs when the loader first allows finishing; the stamp goes into the base's
        // lastLoadTime.
        this.lastLoadTime = System.currentTimeMillis();
        this.reporter.reportLoadingStatus(getReadyEvent(), request);
    }

    /**
     * Whether an ad can be shown; with no loader running and no ad shown, loading starts on the
     * main thread. With retryOnLoad, a loader that ended with nothing to show is dropped for a new one.
     */
    public boolean isReady() {
        AdLoadRequest request = this.currentLoadRequest;
        if (AdLoadRequest.isValid(request)) {
            NetworkLoader<?> loader = (NetworkLoader<?>) request.loadListener;
            // A loader is kept if it can show, is still loading, or retryOnLoad is off, and in
            // each case its canShowAd() is the answer. Only a complete loader with nothing to show
            // under retryOnLoad is stopped and replaced.
            if (loader.canShowAd() || !loader.isComplete() || !this.adManager.getCachedConfig(true, true).retryOnLoad) {
                return loader.canShowAd();
            }
            finish();
        }
        // Repeated calls may post several loads. load() returns at once while a valid request
        // exists, so only one loader runs.
        if (this.shownAdapter == null) {
            ThreadUtil.post("InterstitialNetworkMediationManager.load", this::load);
        }
        return false;
    }

    /** Shows the first loaded network in order that shows without an error. */
    public void show() throws AdShowException {
        if (!isReady()) {
            throw new NoAdAvailableException();
        }
        AdLoadRequest request = this.currentLoadRequest;
        NetworkIterator it = request.iterator();
        // Reported before finish(), which clears currentLoadRequest; the request is held in a
        // local for the walk below.
        this.reporter.reportFillRate(AdEvent.SHOW, request);
        // Loading stays stopped for as long as the ad shows, and closeShown() starts it again.
        finish();
        this.shownRequest = request;
        while (it.hasNext()) {
            NetworkEntry next = it.next();
            // Set before show(): a network may report the ad shown from inside show()
            this.shownEntry = next;
            this.shownAdapter = (AbstractInterstitialAdapter) next.adapter;
            try {
                this.shownAdapter.setActivity(this.activity);
                this.shownAdapter.setShowListener(this.showListener);
                this.shownAdapter.show();
                Logger.log(Logger.LogLevel.INFO, new AdLogMessage(AdFormat.INTERSTITIAL, this.shownAdapter).build());
                return;
            } catch (Throwable e) {
                // Any Throwable from setting up or showing moves on to the next network in order.
                Logger.log(Logger.LogLevel.ERROR, "Error caught while displaying ad from network '%s'. Mediation will continue.", next.getName(), e);
                ErrorReporter.report("InterstitialNetworkMediationManager.show", next.networkId, AdFormat.INTERSTITIAL, e);
            }
        }
        // Every network failed, or there were none. The last adapter tried is released (null is
        // ignored) and loading restarts before the error is thrown.
        closeShown();
        throw new AdShowException("No network could show its ad");
    }

    /** The shown ad is over: its adapter goes, and the order loads again. */
    public void closeShown() {
        releaseAdapter(this.shownAdapter);
        this.shownAdapter = null;
        this.shownEntry = null;
        this.shownRequest = null;
        // show() already cleared currentLoadRequest, so load() builds a new request from the
        // stored order. It returns without loading when there is no stored order or no cached
        // configuration.
        load();
    }
}
