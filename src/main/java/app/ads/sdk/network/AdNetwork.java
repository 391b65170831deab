/*
 * Describes a mediated network: its name, initialization from its settings, and factories for its
 * banner and interstitial adapters. Defaults make banners, context attachment, the ready flag and
 * vendor consent optional, so a network needs only getName, init and createInterstitialAdapter.
 */
package app.ads.sdk.network;

import android.content.Context;

import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;

/** An ad network the SDK mediates. */
public interface AdNetwork {
    String getName();

    /** Reads the network's settings from the configuration and starts its SDK; once, before any adapter. */
    void init(Context context, JSONObject settings) throws AdConfigException;

    /** The network's banner adapter; null for a network without banners. */
    default AdAdapter createAdapter(Context context, BannerSize size, boolean bidded) {
        return null;
    }

    AbstractInterstitialAdapter createInterstitialAdapter(Context context);

    /**
     * Does nothing unless a network overrides it.
     */
    default void attachContext(Context context) {
    }

    /** True for networks that need no client-side loading slot. */
    default boolean isReady() {
        return false;
    }

    /** Null for a network without a vendor consent of its own. */
    default ConsentDetails getConsentDetails() {
        return null;
    }
}
