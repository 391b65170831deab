/*
 * Mediates banner ads: it builds the per-request loader, picks which loaded network's view to
 * show, and reacts to load completion and state changes. The int state (1 or 2 here) is mirrored
 * into the BannerController and copied into each new loader. onLoadComplete and onStateChanged
 * move it to 2 and retry the loader; restart moves it back to 1. show walks the request's networks
 * in order until one yields a view that passes the height check, records the impression and show
 * time, and returns that view. Clicks come back through eventListener.
 */
package app.ads.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.sdk.api.exceptions.AdShowException;
import app.ads.sdk.api.exceptions.AdSkippedException;
import app.ads.sdk.api.exceptions.NoAdAvailableException;
import app.ads.sdk.api.exceptions.errors.NotSupportedAdException;
import app.ads.core.AdManager;
import app.ads.core.ConsentSettings;
import app.ads.sdk.core.LoadTimerFactory;
import app.ads.sdk.core.MediationCallbacks;
import app.ads.sdk.core.MediationListener;
import app.ads.sdk.core.MediationScheduler;
import app.ads.sdk.core.NetworkMediationManager;
import app.ads.sdk.core.RequestFactory;
import app.ads.sdk.core.config.store.NetworkOrderStore;
import app.ads.sdk.core.consent.ConsentRequest;
import app.ads.core.LoadListener;
import app.ads.core.LoadingConflictManager;
import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.AdLoadRequest;
import app.ads.sdk.model.ad.AdResponse;
import app.ads.sdk.model.ad.BannerSize;
import ads.core.config.NetworkEntry;
import app.ads.sdk.model.ad.NetworkIterator;
import app.ads.sdk.model.consent.AdEvent;
import app.ads.sdk.model.consent.ConsentResult;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.banner.AbstractBannerAdapter;
import app.ads.sdk.network.banner.BannerEventListener;
import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;
import app.ads.sdk.startup.ThreadUtil;
import app.ads.sdk.startup.logging.AdLogMessage;
import app.ads.sdk.startup.storage.AdStateStore;
import androidx.core.content.ContextCompat;

public final class BannerNetworkMediationManager extends NetworkMediationManager {
    public BannerSize bannerSize = null;
    /**
     * Shared by every banner adapter this manager shows. Clicks are first queued to the
     * controller's executor and then tracked, and errors are logged and reported instead of
     * reaching the adapter.
     */
    public BannerEventListener eventListener = new BannerEventListener() {
        @Override
        public final void onClick(AbstractBannerAdapter adapter, boolean fromBidder) {
            try {
                BannerController controller = BannerNetworkMediationManager.this.controller;
                ThreadUtil.execute(controller.executor, new BannerController.ClickTask(controller));
                BannerNetworkMediationManager.this.eventTracker.trackClick(adapter, fromBidder);
            } catch (Throwable throwable) {
                Logger.log(Logger.LogLevel.ERROR, "BannerNetworkMediationManager#BannerMediationEventListener.onAdClicked", throwable);
                ErrorReporter.report("BannerNetworkMediationManager#BannerMediationEventListener.onAdClicked", AdFormat.BANNER, BannerNetworkMediationManager.this.getPlacement(), throwable);
            }
        }
    };
    /**
     * The value is 1 after construction and restart, and 2 after onStateChanged or a retry from
     * onLoadComplete. It is changed here only through setState, so the controller keeps the same
     * value.
     */
    public int state = 1;
    public BannerController controller = null;
    public AdAdapter currentAdapter = null;
    public String currentNetworkName = null;
    /**
     * Set once by completeDisplay and never reset in this class, so the SHOW report and the skip
     * notice go out at most once per manager.
     */
    public boolean shown = false;
    public Context context;

    public BannerNetworkMediationManager(Context context, AdManager adManager, AdStateStore adStateStore, BannerController controller, ConsentSettings consentSettings, NetworkOrderStore networkOrderStore, MediationListener mediationListener, LoadingConflictManager loadingConflictManager, LoadTimerFactory loadTimerFactory, RequestFactory requestFactory, ConsentRequest consentRequest, MediationScheduler mediationScheduler) {
        super(adManager, adStateStore, controller, consentSettings, networkOrderStore, mediationListener, loadingConflictManager, loadTimerFactory, requestFactory, consentRequest, mediationScheduler);
        this.context = context;
        this.controller = controller;
    }

    private void completeDisplay(AdLoadRequest adLoadRequest) {
        if (this.shown) {
            return;
        }
        this.shown = true;
        this.reporter.reportLoadingStatus(AdEvent.SHOW, adLoadRequest);
        this.controller.notifyResult(adLoadRequest.bidded, new AdSkippedException());
    }

    @Override
    public final AdFormat getFormat() {
        return AdFormat.BANNER;
    }

    @Override
    public final AdResponse getPlacement() {
        // Null until bannerSize is set, and that null then reaches the loader timer and the error
        // reports.
        if (this.bannerSize != null) {
            return this.bannerSize.placement;
        }
        return null;
    }

    @Override
    public final LoadListener createLoadListener(AdLoadRequest adLoadRequest, ConsentResult consentResult) {
        AdFormat adFormat = AdFormat.BANNER;
        AdResponse placement = getPlacement();
        NetworkOrderLoaderTimerAndroidImpl loadTimerImpl = new NetworkOrderLoaderTimerAndroidImpl(adFormat, placement);
        // The per-format limit wins over the default: limitsByFormat {BANNER=2} gives 2, while a
        // map without BANNER gives defaultLimit.
        Integer limit = consentResult.limitsByFormat.get(adFormat);
        NetworkLoader loadListener = new AdLoadEventHolder(adLoadRequest, loadTimerImpl, this.consentRequest, this, this.conflictManager, consentResult.networkLimit, limit != null ? limit.intValue() : consentResult.defaultLimit, consentResult.timeoutMillis);
        // The loader starts in the manager's current state and calls back into this manager and
        // the controller.
        loadListener.state = this.state;
        loadListener.mediationManager = this;
        loadListener.callback = this.controller;
        return loadListener;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final void notifyReady() {
        // Ready, with the current network's name, when an adapter is shown; otherwise not ready
        // and with no name.
        if (this.currentAdapter != null) {
            ((MediationCallbacks) this.callback).onAdReady(true, this.currentAdapter.getNetwork().getName(), null);
            return;
        }
        ((MediationCallbacks) this.callback).onAdReady(false, null, null);
    }

    @Override
    public final AdEvent getReadyEvent() {
        return AdEvent.IS_READY;
    }

    @Override
    public final void checkSupported() throws NotSupportedAdException {
        // Unconditional: every support check for this manager fails.
        throw new NotSupportedAdException();
    }

    public final void restart() {
        // State returns to 1 before the base-class finish runs, so a loader created afterwards
        // starts in state 1.
        setState(1);
        super.finish();
    }

    public final View show() throws AdShowException {
        View view;
        boolean checkBannerHeight;
        boolean previousHeightOk = true;
        AdLoadRequest loadRequest = getLoadRequest();
        // The previously shown adapter is released before a new one is chosen, so a failed show
        // leaves no adapter current.
        releaseAdapter(this.currentAdapter);
        this.currentAdapter = null;
        // Height checks apply only to BANNER_AUTO; fixed sizes accept any non-null view.
        boolean autoSize = this.bannerSize == BannerSize.BANNER_AUTO;
        NetworkIterator it = loadRequest.iterator();
        View previousView = null;
        boolean displayed = false;
        // Try the loaded networks in order until one of them provides a usable view
        while (true) {
            // Stops at the first network that gets displayed, or when the iterator runs out.
            if (this.currentAdapter != null || !it.hasNext()) {
                break;
            }
            NetworkEntry next = it.next();
            try {
                ((AbstractBannerAdapter) next.adapter).setListener(this.eventListener);
                view = ((AbstractBannerAdapter) next.adapter).getView();
            } catch (Throwable throwable) {
                Logger.log(Logger.LogLevel.ERROR, "Error caught while displaying ad from network '%s'. Mediation will continue.", next.getName(), throwable);
                ErrorReporter.report("AbstractNetworkMediationManager.show", next.networkId, AdFormat.BANNER, this.bannerSize.placement, throwable);
                view = null;
            }
            if (autoSize && view != null) {
                try {
                    checkBannerHeight = ((AbstractBannerAdapter) next.adapter).checkBannerHeight(this.context, view, next.networkId);
                } catch (Exception e) {
                    String message = "BannerNetworkMediationManager, exception is caught while checking is banner height ok. For the network: " + next.getName() + ".\nException: " + e.toString();
                    Logger.log(Logger.LogLevel.WARNING, message);
                    checkBannerHeight = true;
                }
            } else {
                // With auto size off, or no view, the previous result carries over; it starts
                // true, so fixed sizes never reject a view.
                checkBannerHeight = previousHeightOk;
            }
            if (view != null && checkBannerHeight) {
                ConsentResult config = this.adManager.getCachedConfig(true, true);
                // The debug wrapper appears only when a configuration is cached and has
                // showDebugButton turned on.
                if (config != null ? config.showDebugButton : false) {
                    // Wrap the banner with a debug button in the top right corner
                    RelativeLayout relativeLayout = new RelativeLayout(this.context);
                    View wrappedView = relativeLayout;
                    try {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The wrapper takes over the banner's layout params, so the parent lays it
                        // out as it would the bare banner.
                        if (view.getLayoutParams() != null) {
                            relativeLayout.setLayoutParams(view.getLayoutParams());
                        }
                        String networkName = next.adapter.getNetwork().getName();
                        long loadTimeout = next.config.getTimeout(AdFormat.BANNER);
                        ImageView debugButton = new ImageView(this.context);
                        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        debugButton.setBackgroundColor(ContextCompat.getColor(this.context, android.R.color.white));
                        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        debugButton.setImageDrawable(this.context.getResources().getDrawable(android.R.drawable.ic_menu_preferences));
                        debugButton.setOnClickListener(new DebugClickListener(this, networkName, loadTimeout));
                        relativeLayout.addView(view, layoutParams);
                        relativeLayout.addView(debugButton, buttonParams);
                    } catch (Exception e2) {
                        Logger.log(Logger.LogLevel.ERROR, "Exception during addition of debug button", e2);
                        // Any failure while wrapping falls back to the bare banner view.
                        wrappedView = view;
                    }
                    view = wrappedView;
                }
                this.currentAdapter = next.adapter;
                this.currentNetworkName = next.getName();
                LoadListener loadListener = loadRequest.loadListener;
                // Network consent comes from the loader's state for this entry, and is null when
                // the request has no loader.
                this.eventTracker.trackImpression(loadRequest, this.currentAdapter, loadListener == null ? null : ((NetworkLoader<?>) loadListener).getState(next).getNetworkConsent(), next.networkData);
                String networkName = next.getName();
                AdFormat adFormat = AdFormat.BANNER;
                AdResponse placement = getPlacement();
                // Show time and last placement are both written while the store lock is held.
                this.adStore.lock.lock();
                this.adStore.setLastShowTime(networkName, adFormat, System.currentTimeMillis());
                this.adStore.setLastPlacement(adFormat, placement);
                this.adStore.lock.unlock();
                displayed = true;
            }
            previousView = view;
            // Carried into the next iteration, where it is used when the view is null or auto size
            // is off.
            previousHeightOk = checkBannerHeight;
        }
        if (it.networks.size() > 0) {
            notifyNetworksTried(loadRequest, it.networks);
        }
        // Fill rate is reported on every show attempt, whether or not a view was displayed.
        this.reporter.reportFillRate(AdEvent.SHOW, loadRequest);
        if (!displayed) {
            // Nothing displayed: a finished loader ends in AdSkippedException. Otherwise the
            // loader is retried if there were networks, and NoAdAvailableException is thrown. Both
            // casts assume the request has a loader.
            if (((NetworkLoader<?>) loadRequest.loadListener).isComplete()) {
                throw new AdSkippedException();
            }
            if (it.networks.size() > 0) {
                ((NetworkLoader<?>) loadRequest.loadListener).retry();
            }
            throw new NoAdAvailableException();
        }
        if (this.currentAdapter != null) {
            String build = new AdLogMessage(AdFormat.BANNER, this.currentAdapter).build();
            Logger.log(Logger.LogLevel.INFO, build);
        }
        notifyShown(loadRequest, this.currentAdapter);
        // The loop ends right after a display, so this is the displayed view, wrapped if the debug
        // button was added.
        return previousView;
    }

    public final void setState(int state) {
        this.state = state;
        // Keeps the controller's copy in step with this one.
        this.controller.state = state;
    }

    @Override
    public final void destroyAdapter(AdAdapter adAdapter) {
        // Detaching the listener stops a released banner's clicks from reaching this manager;
        // other adapter types are left alone.
        if (adAdapter instanceof AbstractBannerAdapter) {
            ((AbstractBannerAdapter) adAdapter).setListener((BannerEventListener) null);
        }
    }

    @Override
    public final AdAdapter createAdapter(boolean bidded, AdNetwork adNetwork, Context context) {
        // The adapter is created for the current bannerSize, so bannerSize must be set before
        // loading.
        return adNetwork.createAdapter(context, this.bannerSize, bidded);
    }

    public final void onStateChanged(boolean retryByCount) {
        setState(2);
        AdLoadRequest currentLoadRequest = this.currentLoadRequest;
        // Without a valid request: when retrying by count with a listener on the callback, nothing
        // more happens; otherwise the manager finishes.
        if (!AdLoadRequest.isValid(currentLoadRequest)) {
            if (retryByCount && ((MediationCallbacks) this.callback).listener != null) {
                return;
            }
            finish();
            return;
        }
        LoadListener loadListener = currentLoadRequest.loadListener;
        ((NetworkLoader) loadListener).state = this.state;
        ((NetworkLoader<?>) loadListener).retry();
    }

    @Override
    public final void onLoadComplete(AdLoadRequest adLoadRequest) {
        // Recorded for bidded and non-bidded requests alike; bidded ones stop here.
        this.lastLoadTime = System.currentTimeMillis();
        NetworkLoader networkLoader = (NetworkLoader) adLoadRequest.loadListener;
        if (!adLoadRequest.bidded) {
            ConsentResult config = this.adManager.getCachedConfig(true, true);
            // Example: a loader in state 1 with retryOnLoad set moves both manager and loader to 2
            // and retries; the next completion, now in state 2, completes the display. With no
            // config or no retryOnLoad, state 1 completes at once; other states are ignored.
            switch (networkLoader.state) {
                case 1:
                    if (config != null && config.retryOnLoad) {
                        setState(2);
                        networkLoader.state = 2;
                        ((NetworkLoader<?>) adLoadRequest.loadListener).retry();
                        return;
                    }
                    completeDisplay(adLoadRequest);
                    return;
                case 2:
                    completeDisplay(adLoadRequest);
                    return;
                default:
                    return;
            }
        }
    }
}
