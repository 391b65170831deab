/*
 * Registers the network as "AppLovin". Init parses the settings and then starts the SDK through
 * SdkInitializer, which is handed this object and the context. Banner and interstitial adapters
 * are also built over this object, and consent goes through one provider kept for the object's
 * whole life.
 */
package com.adincube.sdk.applovin;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import applovin.adapter.AppLovinConsentProvider;
import applovin.adapter.BannerAdapter;
import applovin.adapter.InterstitialAdapter;
import applovin.adapter.InterstitialSettings;
import applovin.adapter.SdkInitializer;

/** AppLovin: its settings, its SDK (started by SdkInitializer) and its adapters. */
public final class AppLovinMediationAdapter implements AdNetwork {
    /** The network's settings: "k" SDK key, "m" muted. */
    public InterstitialSettings settings;
    public AppLovinSdk sdk;
    public final AppLovinConsentProvider consentProvider = new AppLovinConsentProvider();

    /** The network's settings. */
    public InterstitialSettings getSettings() {
        return this.settings;
    }

    @Override
    public String getName() {
        return "AppLovin";
    }

    @Override
    public void init(Context context, JSONObject settings) throws AdConfigException {
        // The settings are assigned before SdkInitializer runs, so it can read them from this
        // object; a parse failure throws before the SDK start.
        this.settings = new InterstitialSettings(settings);
        new SdkInitializer(this, context).run();
    }

    @Override
    public AdAdapter createAdapter(Context context, BannerSize size, boolean bidded) {
        return new BannerAdapter(this, context, size, bidded);
    }

    @Override
    public AbstractInterstitialAdapter createInterstitialAdapter(Context context) {
        return new InterstitialAdapter(this);
    }

    @Override
    public ConsentDetails getConsentDetails() {
        // Always the same provider instance, created with this object, so consent applied before
        // or after init reaches the same holder.
        return this.consentProvider;
    }
}
