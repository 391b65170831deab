/*
 * Registers the network under the name "Amazon". At init it parses the settings into a
 * NetworkConfig and hands the SDK the app key from it. It then builds banner and interstitial
 * adapters, each given this object.
 */
package com.adincube.sdk.amazon;

import android.content.Context;

import com.amazon.device.ads.AdRegistration;

import org.json.JSONObject;

import ads.error.config.AdConfigException;
import amazon.adapter.BannerAdapter;
import amazon.adapter.InterstitialAdapter;
import amazon.adapter.NetworkConfig;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;

/** Amazon: its settings (NetworkConfig, the app key "k"), its SDK's start and its adapters. */
public final class AmazonMediationAdapter implements AdNetwork {
    public NetworkConfig config;

    @Override
    public String getName() {
        return "Amazon";
    }

    @Override
    public void init(Context context, JSONObject settings) throws AdConfigException {
        // If the settings do not parse, the AdConfigException leaves init before setAppKey runs,
        // so the SDK never gets a key.
        this.config = new NetworkConfig(settings);
        AdRegistration.setAppKey(this.config.appKey);
    }

    @Override
    public AdAdapter createAdapter(Context context, BannerSize size, boolean bidded) {
        return new BannerAdapter(this, context, size, bidded);
    }

    @Override
    public AbstractInterstitialAdapter createInterstitialAdapter(Context context) {
        // The context argument is not passed on; the interstitial adapter gets only this network
        // object.
        return new InterstitialAdapter(this);
    }

    /** Amazon has no vendor consent of its own. */}
