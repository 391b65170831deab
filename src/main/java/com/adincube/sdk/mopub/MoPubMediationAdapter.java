/*
 * Registers the network as "MoPub". Init parses the settings into a MoPubNetworkConfig and bundles
 * it with a new MoPubSettings in a MoPubManager, without starting the SDK. Adapters are built over
 * this object, and consent details come from the manager.
 */
package com.adincube.sdk.mopub;

import android.content.Context;

import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.mopub.MoPubBannerAdapter;
import app.mopub.MoPubInterstitialAdapter;
import app.mopub.MoPubManager;
import app.mopub.MoPubNetworkConfig;
import app.mopub.MoPubSettings;

/** MoPub: its settings (MoPubNetworkConfig), its SDK's start with the first ad (MoPubManager) and its adapters. */
public final class MoPubMediationAdapter implements AdNetwork {
    public MoPubManager manager;

    @Override
    public String getName() {
        return "MoPub";
    }

    @Override
    public void init(Context context, JSONObject settings) throws AdConfigException {
        // Each init builds a new manager, so state kept by an earlier manager is not carried over.
        this.manager = new MoPubManager(new MoPubNetworkConfig(settings), new MoPubSettings());
    }

    @Override
    public AdAdapter createAdapter(Context context, BannerSize size, boolean bidded) {
        return new MoPubBannerAdapter(this, context, size, bidded);
    }

    @Override
    public AbstractInterstitialAdapter createInterstitialAdapter(Context context) {
        return new MoPubInterstitialAdapter(this);
    }

    @Override
    public ConsentDetails getConsentDetails() {
        // manager is null until init runs, so this must be called after init.
        return this.manager.consentHandler;
    }
}
