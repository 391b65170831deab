/*
 * Builds a BannerNetworkMediationManager with itself as result listener, the shared singletons and
 * its own MediationCallbacks, and gives it the view's size. load() starts the manager.
 * onStatusChanged and notifyResult schedule display() through executor, and display() puts the
 * result of the manager's show() into the view. stop() resets the manager and can destroy the
 * adapters of the last request.
 */
package app.ads.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import ads.core.config.NetworkEntry;
import ads.core.mediation.loading.LoadStatus;
import app.ads.sdk.api.BannerView;
import app.ads.sdk.api.exceptions.AdShowException;
import app.ads.sdk.api.exceptions.NoAdAvailableException;
import app.ads.sdk.core.MediationCallbacks;
import app.ads.sdk.core.MediationListener;
import app.ads.sdk.core.config.store.NetworkOrderStore;
import app.ads.sdk.core.consent.ConsentRequest;
import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.AdLoadRequest;
import app.ads.sdk.startup.ThreadUtil;
import app.ads.sdk.startup.storage.AdStateStore;
import app.adsetup.AdsInitializer;

/**
 * One load of an SDK banner view: its mediation, and the results handed on, on the main thread,
 * to the view and the app's listener. Once the loader has loaded enough (notifyResult) the
 * manager's show() gives the view to display; when every network has ended without an ad, show()
 * raises why there is none and the listener hears it as not ready.
 */
public final class BannerController implements NetworkLoader.ResultListener {
    /**
     * Runs each task by posting it to a Handler on the main looper.
     */
    public Executor executor = new Handler(Looper.getMainLooper())::post;
    /**
     * Compared only with 2, in onStatusChanged.
     */
    public int state = 1;
    public final BannerView view;
    public final MediationCallbacks callbacks = new MediationCallbacks();
    public final BannerNetworkMediationManager manager;
    /**
     * Set at the start of display() so repeated schedules show only once; cleared again only when
     * no ad was available.
     */
    public boolean displayed;

    public BannerController(BannerView view) {
        this.view = view;
        this.manager = new BannerNetworkMediationManager(view.getContext(), AdManager.getInstance(), new AdStateStore(), this, ConsentSettings.getInstance(), NetworkOrderStore.getInstance(), this.callbacks, LoadingConflictManager.getInstance(), null, null, new ConsentRequest(), null);
        this.manager.bannerSize = view.size;
    }

    public void setListener(MediationListener listener) {
        this.callbacks.listener = listener;
    }

    /** Loads the banner order; the ad server is asked for it first when the SDK has none yet. */
    public void load() {
        // Both paths end in manager.load; only the second waits for the order to be fetched.
        if (NetworkOrderStore.getInstance().get(AdFormat.BANNER) != null) {
            ThreadUtil.post("BannerController.load", this.manager::load);
        } else {
            AdsInitializer.getInstance().next(this.view.getContext(), AdFormat.BANNER, this.manager::load);
        }
    }

    /** The loader has loaded enough: the banner is displayed. */
    public void notifyResult(boolean bidded, AdShowException result) {
        ThreadUtil.execute(this.executor, this::display);
    }

    /** Displays when every network has ended without an ad, or in state 2 when another has loaded. */
    @Override
    public void onStatusChanged(NetworkEntry entry, LoadStatus status) {
        AdLoadRequest request = this.manager.currentLoadRequest;
        // Status changes that arrive without a valid current request are ignored.
        if (AdLoadRequest.isValid(request)) {
            NetworkLoader<?> loader = (NetworkLoader<?>) request.loadListener;
            // && binds tighter than ||, so there are two separate triggers: a LOADED entry while
            // state is 2 and nothing is displayed, or a terminal status once the loader is
            // complete and cannot show an ad, letting show() raise the reason.
            if (status == LoadStatus.LOADED && this.state == 2 && !this.displayed || status.isTerminal && loader.isComplete() && !loader.canShowAd()) {
                ThreadUtil.execute(this.executor, this::display);
            }
        }
    }

    /**
     * The first loaded network's view that fits goes into the banner view. When none fits yet the
     * manager retries in state 2, and the next network that loads is displayed.
     */
    public synchronized void display() {
        // Together with synchronized, this flag stops two scheduled calls from showing twice.
        if (this.displayed) {
            return;
        }
        this.displayed = true;
        try {
            this.view.display(this.manager.show());
            // Runs only after the view has accepted the ad; a throwing show() skips it.
            this.manager.notifyReady();
        } catch (AdShowException e) {
            // The app's listener hears not-ready, with the exception, for every show failure.
            this.callbacks.onAdReady(false, null, e);
            if (e instanceof NoAdAvailableException) {
                // Only a NoAdAvailableException resets the flag and notifies the manager, so a
                // later status change can display again; other failures leave displayed true.
                this.displayed = false;
                this.manager.onStateChanged(false);
            }
        }
    }

    /** Stops loading; with release the adapters of the order, the shown one too, are destroyed. */
    public void stop(boolean release) {
        AdLoadRequest request = this.manager.currentLoadRequest;
        // The request was read before restart() so that the networks of the request being stopped
        // are the ones released.
        this.manager.restart();
        if (!release || request == null) {
            return;
        }
        for (NetworkEntry entry : request.networks) {
            if (entry.adapter != null) {
                // Each adapter is released from the manager before it is destroyed.
                this.manager.releaseAdapter(entry.adapter);
                entry.adapter.destroy();
            }
        }
    }

    /** A click on the shown banner, for the app's listener. */
    public static final class ClickTask implements Runnable {
        public final BannerController controller;

        public ClickTask(BannerController controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            // Reports the manager's current network name at the moment the task runs.
            this.controller.callbacks.onAdClicked(this.controller.manager.currentNetworkName);
        }
    }
}
