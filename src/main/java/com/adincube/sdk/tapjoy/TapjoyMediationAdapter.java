/*
 * Registers the network as "Tapjoy". Init only parses the SDK key and leaves the connection to the
 * ads. Every ad is built over this object, so all of them share the one initState; consent goes
 * through one handler kept for the object's life.
 */
package com.adincube.sdk.tapjoy;

import android.content.Context;

import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.tapjoy.TapjoyConsentHandler;
import app.tapjoy.TapjoyInitState;
import app.tapjoy.TapjoyKeyConfig;
import app.tapjoy.TapjoyRewardedAd;

/** Tapjoy: its settings ("k" the SDK key), its connection (made by the first load) and its interstitial. */
public final class TapjoyMediationAdapter implements AdNetwork {
    /** The connection to Tapjoy and the placements waiting for it. */
    public final TapjoyInitState initState = new TapjoyInitState();
    public final ConsentDetails consentDetails = new TapjoyConsentHandler();
    public TapjoyKeyConfig config;

    /** The network's settings. */
    public TapjoyKeyConfig getSettings() {
        return this.config;
    }

    @Override
    public String getName() {
        return "Tapjoy";
    }

    @Override
    public void init(Context context, JSONObject settings) throws AdConfigException {
        // A new config replaces the old one; the connection state in initState is not reset.
        this.config = new TapjoyKeyConfig(settings);
    }

    /** Tapjoy has no banner. */
    @Override
    public AbstractInterstitialAdapter createInterstitialAdapter(Context context) {
        // Returns a TapjoyRewardedAd built over this object, which reaches initState and config
        // through it.
        return new TapjoyRewardedAd(this);
    }

    @Override
    public ConsentDetails getConsentDetails() {
        return this.consentDetails;
    }
}
