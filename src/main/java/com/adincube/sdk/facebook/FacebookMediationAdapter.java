/*
 * Registers the network as "Facebook". Init keeps the context, parses the child-directed and
 * video-autoplay flags into Options, then runs FacebookInitializer over this object, which can
 * read both. Banner and interstitial adapters are built over this object too, and attachContext
 * swaps the kept context.
 */
package com.adincube.sdk.facebook;

import android.content.Context;

import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.facebook.BannerAdapter;
import app.facebook.FacebookInitializer;
import app.facebook.InterstitialAdapter;
import app.mediation.AdConfigBase;

/** The Facebook Audience Network: its settings, its SDK's start and its adapters. */
public final class FacebookMediationAdapter implements AdNetwork {
    public Context context;
    public Options options;

    /** The network's settings: "cdt" child-directed, "va" video autoplay (both optional). */
    public static final class Options extends AdConfigBase {
        public final boolean childDirected;
        public final boolean videoAutoplay;

        public Options(JSONObject json) throws AdConfigException {
            super(json);
            // optBoolean gives false for an absent key, so settings without "cdt" or "va" turn
            // those features off instead of failing.
            this.childDirected = json.optBoolean("cdt");
            this.videoAutoplay = json.optBoolean("va");
        }

        @Override
        public String getNetworkName() {
            return "Facebook";
        }
    }

    @Override
    public String getName() {
        return "Facebook";
    }

    @Override
    public void init(Context context, JSONObject settings) throws AdConfigException {
        // Set before the initializer runs; the initializer is handed only this object, so this is
        // where it finds the context.
        this.context = context;
        this.options = new Options(settings);
        new FacebookInitializer(this).run();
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
    public void attachContext(Context context) {
        // Replaces the context from init, so whatever reads this.context afterwards gets the new
        // one.
        this.context = context;
    }
}
