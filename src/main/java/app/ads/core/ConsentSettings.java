package app.ads.core;

import com.adincube.sdk.admob.AdMobMediationAdapter;
import com.adincube.sdk.applovin.AppLovinMediationAdapter;
import com.adincube.sdk.facebook.FacebookMediationAdapter;
import com.adincube.sdk.mopub.MoPubMediationAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.json.JSONObject;

import app.ads.sdk.model.consent.ConsentResult;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.startup.AppContextHolder;
import app.ads.sdk.startup.Logger;

/**
 * The SDK's networks by the name the ad server's order gives them. Each is made once by its network
 * class and started with its settings from the configuration ("networks": {name: {...}}).
 */
public final class ConsentSettings {
    public static ConsentSettings instance;
    /** The network class of each name the SDK mediates. */
    public final Map<String, Supplier<AdNetwork>> networkClasses = new HashMap<>();
    public final Map<String, AdNetwork> networks = new HashMap<>();

    public ConsentSettings() {
        this.networkClasses.put("Facebook", FacebookMediationAdapter::new);
        this.networkClasses.put("AdMob", AdMobMediationAdapter::new);
        this.networkClasses.put("MoPub", MoPubMediationAdapter::new);
        this.networkClasses.put("AppLovin", AppLovinMediationAdapter::new);
    }

    public static synchronized ConsentSettings getInstance() {
        if (instance == null) {
            instance = new ConsentSettings();
        }
        return instance;
    }

    /** Null for a name the SDK has no class for, or a network that cannot start with its settings. */
    public synchronized AdNetwork getNetwork(String name) {
        AdNetwork network = this.networks.get(name);
        Supplier<AdNetwork> networkClass = this.networkClasses.get(name);
        ConsentResult config = AdManager.getInstance().getCachedAd(true, true);
        if (network != null || networkClass == null || config == null) {
            return network;
        }
        JSONObject all = config.json.optJSONObject("networks");
        JSONObject settings = all == null ? null : all.optJSONObject(name);
        try {
            network = networkClass.get();
            network.init(AppContextHolder.context, settings == null ? new JSONObject() : settings);
            this.networks.put(name, network);
            return network;
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "Network '%s' cannot start. Mediation goes on without it.", name, e);
            return null;
        }
    }
}
