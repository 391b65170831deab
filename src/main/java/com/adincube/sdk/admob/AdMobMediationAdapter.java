/*
 * AdMob's AdNetwork. init parses AdMobSettings, builds the AdMobRequestBuilder from them and
 * starts the SDK through AdMobInitializer. The banner and interstitial adapters receive this
 * object and reach the shared builder through getRequestBuilder. Consent updates only change the
 * builder's nonPersonalizedAds flag.
 */
package com.adincube.sdk.admob;

import android.content.Context;

import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import mediation.admob.AdMobBannerAdapter;
import mediation.admob.AdMobInitializer;
import mediation.admob.AdMobInterstitialAdapter;
import mediation.admob.AdMobRequestBuilder;
import mediation.admob.AdMobSettings;

/** AdMob: its settings (AdMobSettings), its SDK's start, its requests and its adapters. */
public final class AdMobMediationAdapter implements AdNetwork {
    public AdMobSettings settings;
    public AdMobRequestBuilder requestBuilder;

    /** The user's consent: unless it is accepted, AdMob's requests ask for non-personalized ads (npa=1). */
    public final ConsentDetails consentDetails = new ConsentDetails() {
        @Override
        public String getVendorId() {
            return "google-llc";
        }

        @Override
        public boolean isConsentStringSupported() {
            return false;
        }

        @Override
        public void applyConsentString(Context context, String consentString) {
        }

        @Override
        public void applyConsent(Context context, ConsentStatus status) {
            // requestBuilder is set in init, so consent must be applied after init. Any status
            // other than ACCEPTED, null included, sets nonPersonalizedAds to true.
            requestBuilder.nonPersonalizedAds = status != ConsentStatus.ACCEPTED;
        }
    };

    @Override
    public String getName() {
        return "AdMob";
    }

    @Override
    public void init(Context context, JSONObject settings) throws AdConfigException {
        // A parse failure throws AdConfigException before the builder is made or the SDK started.
        this.settings = new AdMobSettings(settings);
        this.requestBuilder = new AdMobRequestBuilder(this.settings);
        new AdMobInitializer(this, context).run();
    }

    public AdMobRequestBuilder getRequestBuilder() {
        return this.requestBuilder;
    }

    @Override
    public AdAdapter createAdapter(Context context, BannerSize size, boolean bidded) {
        // Makes a new banner adapter on each call and passes the bidded flag through unchanged.
        return new AdMobBannerAdapter(this, context, size, bidded);
    }

    @Override
    public AbstractInterstitialAdapter createInterstitialAdapter(Context context) {
        return new AdMobInterstitialAdapter(this);
    }

    @Override
    public ConsentDetails getConsentDetails() {
        return this.consentDetails;
    }
}
