/*
 * Registers the network as "AppNext". Init keeps the context, parses the settings into an
 * AppNextConfig and starts the SDK with that context. Banner and interstitial adapters are built
 * over this object, so they reach the settings and the latest context through it. Consent goes
 * through one handler kept for the object's life.
 */
package com.adincube.sdk.appnext;

import android.content.Context;

import com.appnext.base.Appnext;

import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.appnext.adapter.AppNextBannerAdapter;
import app.appnext.adapter.AppNextConfig;
import app.appnext.adapter.AppNextConsentHandler;
import app.appnext.adapter.AppNextInterstitialAdapter;

/** AppNext: its settings (AppNextConfig), its SDK's start, its adapters and its consent. */
public final class AppNextMediationAdapter implements AdNetwork {
    public Context context;
    public AppNextConfig config;
    public final AppNextConsentHandler consentHandler = new AppNextConsentHandler();

    @Override
    public String getName() {
        return "AppNext";
    }

    @Override
    public void init(Context context, JSONObject settings) throws AdConfigException {
        // Kept for the adapters; attachContext later replaces it with a newer context.
        this.context = context;
        // Parsed before the SDK start, so bad settings throw and Appnext.init is never called.
        this.config = new AppNextConfig(settings);
        Appnext.init(context);
    }

    /** The network's settings. */
    public AppNextConfig getSettings() {
        return this.config;
    }

    @Override
    public AdAdapter createAdapter(Context context, BannerSize size, boolean bidded) {
        // The banner is given both this call's context and this object, whose stored context may
        // be a different one.
        return new AppNextBannerAdapter(this, context, size, bidded);
    }

    @Override
    public AbstractInterstitialAdapter createInterstitialAdapter(Context context) {
        return new AppNextInterstitialAdapter(this);
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
    }

    @Override
    public ConsentDetails getConsentDetails() {
        return this.consentHandler;
    }
}
