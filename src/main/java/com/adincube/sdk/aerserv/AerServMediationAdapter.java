/*
 * AerServ's AdNetwork. init parses AerServKeySettings, then tries to start the SDK through
 * attachContext with the same context. attachContext runs AerServInitTask only while initialized
 * is false, so once it is set, further attachments do nothing. Adapters receive this object, and
 * consent goes through AerServGdprConsent.
 */
package com.adincube.sdk.aerserv;

import android.content.Context;

import org.json.JSONObject;

import adapter.aerserv.AerServBannerAdapter;
import adapter.aerserv.AerServGdprConsent;
import adapter.aerserv.AerServInitTask;
import adapter.aerserv.AerServInterstitialAdapter;
import adapter.aerserv.AerServKeySettings;
import ads.error.config.AdConfigException;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;

/**
 * AerServ: its settings (AerServKeySettings), its SDK's start and its adapters. The SDK starts
 * with an Activity only: at init when it is given one, else with the first activity attached.
 */
public final class AerServMediationAdapter implements AdNetwork {
    public AerServKeySettings keySettings;
    /**
     * Read by attachContext. Nothing in this class sets it, so it stays false until other code
     * does.
     */
    public boolean initialized;
    public final ConsentDetails consentDetails = new AerServGdprConsent();

    @Override
    public String getName() {
        return "AerServ";
    }

    @Override
    public void init(Context context, JSONObject settings) throws AdConfigException {
        // Parsed first, so a parse failure throws AdConfigException and skips the start attempt.
        this.keySettings = new AerServKeySettings(settings);
        attachContext(context);
    }

    @Override
    public AdAdapter createAdapter(Context context, BannerSize size, boolean bidded) {
        return new AerServBannerAdapter(this, context, size, bidded);
    }

    @Override
    public AbstractInterstitialAdapter createInterstitialAdapter(Context context) {
        return new AerServInterstitialAdapter(this);
    }

    @Override
    public void attachContext(Context context) {
        if (!this.initialized) {
            new AerServInitTask(this, context).run();
        }
    }

    @Override
    public ConsentDetails getConsentDetails() {
        return this.consentDetails;
    }
}
