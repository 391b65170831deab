/*
 * attach() enables JavaScript and installs a client that takes every navigation away from the
 * WebView and hands it to route(). load() loads the HTML of the first primary resource. Geometry,
 * setVisible and setViewState push state into the page through fire(), which builds a JavaScript
 * call. attach() must come before load(), updateSize() and fire(), since they all use the web
 * view.
 */
package app.ad.web;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.ad.settings.config.RtbDisplayConfig;
import rtb.RtbAd;
import rtb.resource.Resource;

/**
 * Runs a web ad in a WebView. The page hears its geometry, view state, viewability and load
 * state through window.onSdkEvent(name, values...); it asks to close with "mraid://close" and
 * sends messages as "mraid://message?key=value". Other links go to the navigation listener: a
 * redirect the page makes as onUrlRedirect, any other load as onUrlLoad; the WebView never
 * follows them itself.
 */
public final class WebAdController {
    public final Activity activity;
    public final RtbAd ad;
    public final RtbDisplayConfig config;
    public WebView webView;
    public NavigationListener navigationListener;
    public MessageListener messageListener;
    /**
     * The default listener forwards the state to the page; e.g. READY fires "load" with "ready".
     */
    public LoadListener loadListener = state -> fire("load", state.name().toLowerCase(Locale.US));
    public final Point size = new Point();
    public final Geometry geometry = new Geometry();
    public ViewState viewState = ViewState.LOADING;
    /**
     * Null until the first setVisible call, so that first call always fires, whatever its value.
     */
    public Boolean visible;
    public boolean ready = false;

    public WebAdController(Activity activity, RtbAd ad, RtbDisplayConfig config) {
        this.activity = activity;
        this.ad = ad;
        this.config = config;
    }

    public void attach(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                route(request.getUrl(), request.isRedirect());
                // Returning true cancels the WebView's own load for every URL, mraid or not.
                return true;
            }
        });
    }

    public void route(Uri uri, boolean redirect) {
        if (!"mraid".equals(uri.getScheme())) {
            if (redirect) {
                this.navigationListener.onUrlRedirect(uri);
            } else {
                this.navigationListener.onUrlLoad(uri);
            }
        } else if ("close".equals(uri.getHost())) {
            this.navigationListener.onClose();
        } else {
            for (String key : uri.getQueryParameterNames()) {
                this.messageListener.onMessage(key, uri.getQueryParameter(key));
            }
        }
    }

    /** Loads the ad's primary resource: its inline content, else the page its URL names. */
    public void load() throws IOException {
        for (Resource resource : this.ad.getAllResources()) {
            // The method returns right after loading, so only the first primary resource is used.
            if (resource.primary) {
                String page;
                if (resource.hasContent()) {
                    page = resource.getContent();
                } else {
                    URL url = resource.getUrl();
                    // The page is fetched synchronously on the calling thread and decoded as
                    // UTF-8; try-with-resources closes the stream even when reading fails.
                    try (InputStream in = url.openStream()) {
                        page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
                this.webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
                return;
            }
        }
        // Reached only when no resource is primary, which includes an ad with no resources.
        throw new IOException("RTB ad " + this.ad.id + " has no primary resource");
    }

    /** The size the last layout measured for the web view. */
    public void updateSize() {
        // Uses measured sizes, so it gives zeros before the view has been measured;
        // Geometry.measure reads this size.
        this.size.set(this.webView.getMeasuredWidth(), this.webView.getMeasuredHeight());
    }

    public void setVisible(boolean visible) {
        // Fires only on a change; e.g. the sequence true, true, false sends two events.
        if (this.visible == null || this.visible != visible) {
            this.visible = visible;
            fire("viewable", visible);
        }
    }

    public void setViewState(ViewState state) {
        // Same change-only rule: setting DEFAULT twice fires "state" once.
        if (this.viewState != state) {
            this.viewState = state;
            fire("state", state.name().toLowerCase(Locale.US));
        }
    }

    public void fire(String event, Object... values) {
        // Example: fire("geometry", 0, 120, 320, 50) builds
        // window.onSdkEvent&&onSdkEvent("geometry",0,120,320,50); the && guard skips the call when
        // the page defines no handler.
        StringBuilder script = new StringBuilder("window.onSdkEvent&&onSdkEvent(").append(JSONObject.quote(event));
        for (Object value : values) {
            // Strings are JSON-quoted; other values go in through their toString, so numbers and
            // booleans are bare.
            script.append(',').append(value instanceof String ? JSONObject.quote((String) value) : value);
        }
        this.webView.evaluateJavascript(script.append(')').toString(), null);
    }

    public interface NavigationListener {
        void onClose();

        void onUrlRedirect(Uri uri);

        void onUrlLoad(Uri uri);
    }

    public interface MessageListener {
        void onMessage(String key, String value);
    }

    public interface LoadListener {
        void onStateChanged(LoadState state);
    }

    /** Where the web view is in its window and how big, as the page is told it. */
    public final class Geometry {
        public final Rect frame = new Rect();

        /**
         * Needs updateSize() to have run first, because the frame's width and height come from
         * size and only its origin comes from the window position.
         */
        public void measure() {
            int[] location = new int[2];
            webView.getLocationInWindow(location);
            // Example: at window position (0,120) with size 320x50, the frame is left 0, top 120,
            // right 320, bottom 170.
            this.frame.set(location[0], location[1], location[0] + size.x, location[1] + size.y);
        }

        public void apply() {
            // Sends the frame as left, top, width and height, not as right and bottom.
            fire("geometry", this.frame.left, this.frame.top, this.frame.width(), this.frame.height());
        }
    }
}
