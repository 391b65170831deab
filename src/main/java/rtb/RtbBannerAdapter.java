package rtb;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import app.ad.settings.config.AdConfig2;
import app.ad.web.AdSettings2;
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
import d.c.a.B.impression.timer.StopTimerTask;
import support.display.DisplayUtils;

/**
 * An RTB banner: its order entry's placement configuration ("c") is the ad (BannerAd), whose
 * content the SDK's own web view shows ("ow"/"oh" in dp, else the banner size). Once the view is
 * on screen the impression timer runs (ImpressionHelper, stopped when the view leaves the screen
 * or the banner is destroyed); at its end the impression goes to the ad server with the ad's id
 * if the ad is viewable then. A link the ad opens is a click: it opens in the browser, goes to the
 * ad server with the ad's id and to the banner listener. The page's "mraid://message?key=value"
 * (e.g. viewable=false) is kept in its settings.
 */
public final class RtbBannerAdapter extends AbstractBannerAdapter implements ImpressionCallback, View.OnAttachStateChangeListener {
    public final RtbNetwork network;
    public final Context context;
    public final BannerSize size;
    public final AdSettings2 settings = new AdSettings2();
    public BannerAd ad;
    public WebView view;
    public ImpressionHelper impressionHelper;
    public AdLoadListener loadListener;
    public BannerEventListener listener;

    public RtbBannerAdapter(RtbNetwork network, Context context, BannerSize size) {
        this.network = network;
        this.context = context;
        this.size = size;
    }

    @Override
    public void parseConfig(JSONObject config) throws ConfigParseException {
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
        this.view.setLayoutParams(new ViewGroup.LayoutParams(this.ad.width == null ? px.width : DisplayUtils.dpToPx(this.context, this.ad.width), this.ad.height == null ? px.height : DisplayUtils.dpToPx(this.context, this.ad.height)));
        this.view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                onUrl(request.getUrl());
                return true;
            }
        });
        this.view.addOnAttachStateChangeListener(this);
        this.view.loadDataWithBaseURL(null, this.ad.content, "text/html", "UTF-8", null);
        this.loadListener.onAdLoaded();
    }

    public void onUrl(Uri uri) {
        if ("mraid".equals(uri.getScheme())) {
            for (String key : uri.getQueryParameterNames()) {
                this.settings.put(key, uri.getQueryParameter(key));
            }
            return;
        }
        try {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Logger.log(Logger.LogLevel.WARNING, "No activity opens %s", uri, e);
            return;
        }
        ClickRequest request = new ClickRequest();
        request.adRequest = AdFormat.BANNER;
        request.adName = this.ad.getNetworkName();
        request.adInfo = this.ad;
        request.execute();
        if (this.listener != null) {
            this.listener.onClick(this, false);
        }
    }

    @Override
    public void onImpression(RtbAd ad, boolean viewable) {
        if (!viewable) {
            Logger.log(Logger.LogLevel.INFO, "RTB banner %s was not viewable: no impression", ad.id);
            return;
        }
        ImpressionRequest request = new ImpressionRequest();
        request.adRequest = AdFormat.BANNER;
        request.adName = ad.getNetworkName();
        request.adInfo = ad;
        request.execute();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (this.impressionHelper == null) {
            this.impressionHelper = new ImpressionHelper(this.ad, this.size, AdConfig2.from(AdManager.getInstance().getCachedAd(true, true)), this.settings);
            this.impressionHelper.listener = this;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (this.impressionHelper != null) {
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
            onViewDetachedFromWindow(this.view);
            this.view.removeOnAttachStateChangeListener(this);
            this.view.destroy();
        }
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
