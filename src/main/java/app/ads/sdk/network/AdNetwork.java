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

    AdAdapter createAdapter(Context context, BannerSize size, boolean bidded);

    AbstractInterstitialAdapter createInterstitialAdapter(Context context);

    void attachContext(Context context);

    /** True for networks that need no client-side loading slot. */
    boolean isReady();

    /** Null for a network without a vendor consent of its own. */
    ConsentDetails getConsentDetails();
}
