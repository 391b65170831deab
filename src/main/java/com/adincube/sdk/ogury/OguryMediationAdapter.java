/*
 * Registers the network as "Ogury". The two helper objects exist from construction on. Init parses
 * the key config and then runs OguryInitRunnable at once with this object and the context.
 * Interstitials come from OguryInterstitialAd over this object.
 */
package com.adincube.sdk.ogury;

import android.content.Context;

import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ogury.OguryEmptyHelper;
import app.ogury.OguryEmptyHolder;
import app.ogury.OguryInitRunnable;
import app.ogury.OguryInterstitialAd;
import app.ogury.OguryKeyConfig;

/** Ogury (Presage): its settings ("k" the API key), its SDK's start and its interstitial. */
public final class OguryMediationAdapter implements AdNetwork {
    public final OguryEmptyHolder presageHolder = new OguryEmptyHolder();
    public final OguryEmptyHelper presageSdkHelper = new OguryEmptyHelper();
    public OguryKeyConfig config;

    @Override
    public String getName() {
        return "Ogury";
    }

    @Override
    public void init(Context context, JSONObject settings) throws AdConfigException {
        this.config = new OguryKeyConfig(settings);
        // run is called directly, so the SDK start happens on init's thread and after config is
        // set, and the runnable can read config from this object.
        new OguryInitRunnable(this, context).run();
    }

    /** Ogury has no banner. */
    @Override
    public AbstractInterstitialAdapter createInterstitialAdapter(Context context) {
        return new OguryInterstitialAd(this);
    }

    /** Ogury's consent is its own consent manager's (a consent provider of the SDK). */}
