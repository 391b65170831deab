/*
 * Registers the network as "IronSource". Init only parses the app key; Initializer starts the SDK
 * later, in demand-only mode, once an activity is given to it. Interstitials come from
 * IronSourceInterstitialAdapter over this object, and consent goes through one handler kept for
 * the object's life.
 */
package com.adincube.sdk.ironsource;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSourceObject;

import org.json.JSONObject;

import adapter.ironsource.AppKeyConfig;
import adapter.ironsource.ConsentHandler;
import adapter.ironsource.IronSourceInterstitialAdapter;
import ads.error.config.AdConfigException;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;

/** IronSource: its settings (AppKeyConfig), its SDK's start and its demand-only interstitials; no banner. */
public final class IronSourceMediationAdapter implements AdNetwork {
    public AppKeyConfig config;
    public final Initializer initializer = new Initializer();
    public final ConsentHandler consentHandler = new ConsentHandler();

    /** Starts the SDK with the app key, once, over the first activity that loads. */
    public final class Initializer {
        public boolean started;

        /**
         * Synchronized together with the flag, so two callers cannot both start the SDK. init must
         * have set config first, or reading config.appKey throws.
         */
        public synchronized void initialize(Activity activity) {
            if (!this.started) {
                IronSourceObject.getInstance().initISDemandOnly(activity, config.appKey);
                // Set only after the call returns, so if the start throws, the next initialize
                // tries again.
                this.started = true;
            }
        }
    }

    @Override
    public String getName() {
        return "IronSource";
    }

    @Override
    public void init(Context context, JSONObject settings) throws AdConfigException {
        this.config = new AppKeyConfig(settings);
    }

    @Override
    public AbstractInterstitialAdapter createInterstitialAdapter(Context context) {
        return new IronSourceInterstitialAdapter(this);
    }

    @Override
    public ConsentDetails getConsentDetails() {
        return this.consentHandler;
    }
}
