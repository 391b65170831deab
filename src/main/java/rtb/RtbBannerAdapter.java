/*
 * Turns one RTB order entry into a banner web view and sends that ad's clicks and impressions
 * itself. The call order matters: parseConfig must come first because load reads the ad, and
 * setListener(AdLoadListener) must come before load because load calls the load listener without a
 * null check. Once load has built the view, the view's attach and detach callbacks start and stop
 * impression timing. The page's navigations go to the click tracker. Page messages land in one
 * WebAdFlags object, which the impression helper also reads.
 */
package rtb;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import ads.request.ImpressionRequest;
import app.ad.settings.config.RtbDisplayConfig;
import app.ad.web.WebAdFlags;
import app.ad.web.WebAdController;
import app.ads.core.AdManager;
import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.AdSize;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.banner.AbstractBannerAdapter;
import app.ads.sdk.network.banner.BannerEventListener;
import app.ads.sdk.render.mraid.ImpressionCallback;
import app.ads.sdk.request.ClickRequest;
import app.ads.sdk.startup.Logger;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import d.c.a.B.impression.timer.ImpressionHelper;
import d.c.a.B.impression.timer.ImpressionTracker;
import d.c.a.B.impression.timer.StopTimerTask;
import support.display.DisplayUtils;

/**
 * An RTB banner: its order entry's placement configuration ("c") is the ad (BannerAd), whose
 * content the SDK's own web view shows ("ow"/"oh" in dp, else the banner size). Once the view is
 * on screen the impression timer runs (ImpressionHelper, stopped when the view leaves the screen
 * or the banner is destroyed); at its end the impression goes to the ad server with the ad's id
 * if the ad is viewable then. The page's links go through WebAdController.route: its
 * "mraid://message?key=value" (e.g. viewable=false) is kept in its flags; any other link is a
 * click (ImpressionTracker.handleUrl, no tap needed): it opens in the browser, goes to the ad
 * server with the ad's id and to the banner listener.
 */
public final class RtbBannerAdapter extends AbstractBannerAdapter implements ImpressionCallback, View.OnAttachStateChangeListener, WebAdController.NavigationListener, ImpressionTracker.ClickListener {
    public final RtbNetwork network;
    public final Context context;
    public final BannerSize size;
    /**
     * This is the one flags object shared by the page-message callback set in load and the
     * ImpressionHelper built on first attach, so a message the page sends reaches the helper.
     */
    public final WebAdFlags flags = new WebAdFlags();
    public BannerAd ad;
    public WebView view;
    /**
     * It is built lazily on the first attach and never rebuilt, so a view that is detached and
     * attached again keeps the same helper.
     */
    public ImpressionHelper impressionHelper;
    public ImpressionTracker clickTracker;
    /**
     * load calls this without a null check, so it must be set beforehand; the banner event
     * listener below is optional and is null-checked.
     */
    public AdLoadListener loadListener;
    public BannerEventListener listener;

    public RtbBannerAdapter(RtbNetwork network, Context context, BannerSize size) {
        this.network = network;
        this.context = context;
        this.size = size;
    }

    @Override
    public void parseConfig(JSONObject config) throws ConfigParseException {
        // A null configuration fails with the network's name, which is "RTB" from RtbNetwork.
        if (config == null) {
            throw new MissingConfigException(this.network.getName());
        }
        this.ad = new BannerAd(config);
    }

    @Override
    public Ad getConfig() {
        return this.ad;
    }

    /** The ad came with the order: it has loaded once its view is built. */
    @Override
    public void load() {
        AdSize px = getAdSize();
        this.view = new WebView(this.context);
        // Each axis is chosen on its own: an ad width of 300 dp at density 2.0 gives 600 px, while
        // a null height falls back to the banner size's pixel height.
        this.view.setLayoutParams(new ViewGroup.LayoutParams(this.ad.width == null ? px.width : DisplayUtils.dpToPx(this.context, this.ad.width), this.ad.height == null ? px.height : DisplayUtils.dpToPx(this.context, this.ad.height)));
        // The cast requires the context to be an Activity, otherwise a ClassCastException is
        // thrown here and again at the tracker below.
        WebAdController web = new WebAdController((Activity) this.context, this.ad, null);
        web.navigationListener = this;
        web.messageListener = this.flags::put;
        this.clickTracker = new ImpressionTracker((Activity) this.context, null, null, null);
        this.clickTracker.clickListener = this;
        this.view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // A redirect is a click as a link is
                web.route(request.getUrl(), false);
                // Returning true stops the web view from navigating itself, so every URL,
                // including a redirect, goes only through route.
                return true;
            }
        });
        // The listener is registered before the content loads, so the first attach to a window
        // already starts impression timing.
        this.view.addOnAttachStateChangeListener(this);
        // With a null base URL, the ad's HTML is shown as UTF-8 text.
        this.view.loadDataWithBaseURL(null, this.ad.content, "text/html", "UTF-8", null);
        // Loading is reported at once, before the page has finished rendering, because the ad's
        // content is already in hand.
        this.loadListener.onAdLoaded();
    }

    /** A banner has no close. */
    @Override
    public void onClose() {
    }

    @Override
    public void onUrlRedirect(Uri uri) {
        // Redirects and page loads both go to the same tracker, whose click listener (set in load)
        // is this adapter.
        this.clickTracker.handleUrl(uri);
    }

    @Override
    public void onUrlLoad(Uri uri) {
        this.clickTracker.handleUrl(uri);
    }

    @Override
    public void onClick(Uri uri) {
        // The click request identifies the ad by the ad object itself rather than by the opened
        // URL.
        ClickRequest request = new ClickRequest();
        request.format = AdFormat.BANNER;
        request.networkName = this.ad.getNetworkName();
        request.rtbAd = this.ad;
        request.execute();
        if (this.listener != null) {
            this.listener.onClick(this, false);
        }
    }

    @Override
    public void onImpression(RtbAd ad, boolean viewable) {
        // A non-viewable end of timing is only logged and sends nothing to the server.
        if (!viewable) {
            Logger.log(Logger.LogLevel.INFO, "RTB banner %s was not viewable: no impression", ad.id);
            return;
        }
        // The request uses the ad passed in by the helper, not the adapter's field.
        ImpressionRequest request = new ImpressionRequest();
        request.format = AdFormat.BANNER;
        request.networkName = ad.getNetworkName();
        request.rtbAd = ad;
        request.execute();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (this.impressionHelper == null) {
            // The display settings come from the cached configuration each time a helper is first
            // built.
            this.impressionHelper = new ImpressionHelper(this.ad, this.size, RtbDisplayConfig.from(AdManager.getInstance().getCachedConfig(true, true)), this.flags);
            this.impressionHelper.listener = this;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (this.impressionHelper != null) {
            // The stop is posted to the main thread instead of running inline, so it runs after
            // the current callback returns.
            new Handler(Looper.getMainLooper()).post(new StopTimerTask(this.impressionHelper));
        }
    }

    @Override
    public AdSize getAdSize() {
        return this.size.toAdSize(this.context);
    }

    @Override
    public boolean isLoaded() {
        return this.view != null;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void destroy() {
        if (this.view != null) {
            // Going through the detach handler posts a timer stop even when the view never left a
            // window, and removing the listener afterwards keeps later window events from reaching
            // this adapter.
            onViewDetachedFromWindow(this.view);
            this.view.removeOnAttachStateChangeListener(this);
            this.view.destroy();
        }
        // Clearing the view makes isLoaded false and getView null, and it makes a second destroy
        // call do nothing.
        this.view = null;
    }

    @Override
    public AdNetwork getNetwork() {
        return this.network;
    }

    /** It sends its impressions and clicks itself, with the ad's id. */
    @Override
    public boolean supports(TrackedEvent event) {
        return true;
    }

    @Override
    public void setListener(AdLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setListener(BannerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOptions(AdEventListener listener) {
    }

    @Override
    public void checkIntegration() {
    }
}
