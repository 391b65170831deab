/*
 * Hosts one banner slot. Every load() builds a fresh BannerController with the current listener.
 * display() swaps the shown child view and, when a refresh interval is configured, schedules the
 * refresher, whose refresh() calls load() again. destroy() closes the refresher, stops with
 * release and empties the view.
 */
package app.ads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.core.AdManager;
import app.ads.core.BannerController;
import app.ads.sdk.core.MediationListener;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.model.consent.ConsentResult;
import d.c.a.B.refresh.ViewController;

/**
 * The SDK's banner as an app places it: put it in a layout, set a listener if wanted and call
 * load() once the SDK has started (AdsInitializer, as the app's start does); destroy() it with
 * its activity. Each load mediates the ad server's banner order (BannerController): the view of
 * the first loaded network that fits shows inside this view. The listener hears onAdShown and
 * onAdReady(true) with the network once its view shows, onAdClicked, or onAdReady(false) with the
 * reason when nothing can show. With "bannerRefreshMillis" in the configuration a shown banner
 * makes way for a new load that long after (ViewController).
 */
public class BannerView extends FrameLayout implements ViewController.Callback {
    public final BannerSize size;
    public MediationListener listener;
    public BannerController controller;
    public final ViewController refresher = new ViewController(this, this);

    public BannerView(Context context, BannerSize size) {
        super(context);
        this.size = size;
    }

    public void setListener(MediationListener listener) {
        this.listener = listener;
        // A listener set after load() also reaches the running controller.
        if (this.controller != null) {
            this.controller.setListener(listener);
        }
    }

    public void load() {
        // Each load makes a new controller, and the field keeps only the latest one, which stop()
        // reaches.
        this.controller = new BannerController(this);
        this.controller.setListener(this.listener);
        this.controller.load();
    }

    @Override
    public void refresh() {
        load();
    }

    /** Stops loading; with release the networks' ads of the load are destroyed as well. */
    public void stop(boolean release) {
        if (this.controller != null) {
            this.controller.stop(release);
        }
    }

    public void destroy() {
        this.refresher.close();
        // Stopped with release, so the load's network ads are destroyed before the views are
        // removed.
        stop(true);
        removeAllViews();
    }

    /** Shows a network's banner in place of the last one; the refresh follows when configured. */
    public void display(View ad) {
        removeAllViews();
        addView(ad);
        ConsentResult config = AdManager.getInstance().getCachedConfig(true, true);
        // No cached config, or no such key, gives 0 and no refresh. A value of 30000 is handed to
        // the refresher's schedule.
        long refreshMillis = config == null ? 0 : config.json.optLong("bannerRefreshMillis");
        if (refreshMillis > 0) {
            this.refresher.schedule(refreshMillis);
        }
    }
}
