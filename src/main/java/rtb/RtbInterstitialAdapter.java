/*
 * Holds the parsed RTB interstitial and passes AdController's show events on to the show listener.
 * The expected order is parseConfig, setListener, load, setActivity and setShowListener, then
 * show. Neither listener is null-checked. The loaded flag is set by load and cleared by show and
 * destroy, so isLoaded is true only between a load and the next show or destroy.
 */
package rtb;

import android.app.Activity;

import org.json.JSONObject;

import app.ad.AdController;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.MissingConfigException;
import app.mediation.AdError;

/**
 * An RTB interstitial: its order entry's placement configuration ("c") is the ad (InterstitialAd),
 * shown over the activity by AdController, which sends its impression and clicks itself.
 */
public final class RtbInterstitialAdapter implements AbstractInterstitialAdapter, AdController.Listener {
    public final RtbNetwork network;
    public InterstitialAd ad;
    public Activity activity;
    public AdLoadListener loadListener;
    public AdShowListener showListener;
    public boolean loaded;

    public RtbInterstitialAdapter(RtbNetwork network) {
        this.network = network;
    }

    @Override
    public void parseConfig(JSONObject config) throws ConfigParseException {
        // A null configuration fails with the network's name, exactly as in the banner adapter.
        if (config == null) {
            throw new MissingConfigException(this.network.getName());
        }
        this.ad = new InterstitialAd(config);
    }

    @Override
    public Ad getConfig() {
        return this.ad;
    }

    /** The ad came with the order: it has loaded at once. */
    @Override
    public void load() {
        // The flag is set before the callback, so a listener that checks isLoaded sees true.
        this.loaded = true;
        this.loadListener.onAdLoaded();
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public void show() {
        // It is cleared before the ad is shown, so isLoaded already reports false while the ad is
        // on screen; show itself does not check the flag.
        this.loaded = false;
        // The activity must have been set with setActivity, and this adapter receives the
        // callbacks below.
        AdController.show(this.activity, this.ad, this);
    }

    @Override
    public void onShown() {
        this.showListener.onAdShown();
    }

    @Override
    public void onClicked() {
        this.showListener.onAdClicked(this);
    }

    @Override
    public void onDismissed() {
        this.showListener.onAdClosed(this);
    }

    @Override
    public void onError(Throwable error) {
        // Every display error maps to UNKNOWN, and its message is the error's string form, which
        // is "null" for a null error.
        this.showListener.onAdShowFailed(this, new AdError(this, AdError.AdErrorCode.UNKNOWN, String.valueOf(error)));
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setShowListener(AdShowListener listener) {
        this.showListener = listener;
    }

    @Override
    public void setListener(AdLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public AdNetwork getNetwork() {
        return this.network;
    }

    /** AdController sends the impression and clicks with the ad's id. */
    @Override
    public boolean supports(TrackedEvent event) {
        return true;
    }

    @Override
    public void setOptions(AdEventListener listener) {
    }

    @Override
    public void checkIntegration() {
    }

    @Override
    public void destroy() {
        // Destroying only clears the flag, because the shown ad belongs to AdController.
        this.loaded = false;
    }
}
