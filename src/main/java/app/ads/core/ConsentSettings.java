/*
 * A singleton with two jobs, both guarded by its monitor. getNetwork maps a name to an AdNetwork
 * that is created, initialised with its settings from the cached configuration, and cached on
 * first use. getProvider picks and initialises the consent provider once a configuration exists.
 * await registers a loader under its consent request, and accept, which the provider calls back,
 * drains every waiting loader and calls loadNext on each outside the lock.
 */
package app.ads.core;

import com.adincube.sdk.adcolony.AdColonyMediationAdapter;
import com.adincube.sdk.admob.AdMobMediationAdapter;
import com.adincube.sdk.aerserv.AerServMediationAdapter;
import com.adincube.sdk.amazon.AmazonMediationAdapter;
import com.adincube.sdk.appnext.AppNextMediationAdapter;
import com.adincube.sdk.facebook.FacebookMediationAdapter;
import com.adincube.sdk.ogury.OguryMediationAdapter;
import com.adincube.sdk.tapjoy.TapjoyMediationAdapter;
import com.adincube.sdk.applovin.AppLovinMediationAdapter;
import com.adincube.sdk.mopub.MoPubMediationAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.json.JSONObject;

import app.ads.sdk.consent.ConsentProviderListener;
import app.ads.sdk.core.consent.ConsentRequest;
import app.ads.sdk.model.consent.ConsentResult;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.startup.AppContextHolder;
import app.ads.sdk.startup.Logger;
import app.consent.provider.ConsentProvider;
import app.consent.provider.defaults.DefaultConsentProvider;
import app.consent.provider.external.ExternalConsentProvider;
import app.consent.provider.ogury.OguryConsentProvider;
import d.c.a.B.consent.VendorConsentDecoder;
import rtb.RtbNetwork;

/**
 * The SDK's networks by the name the ad server's order gives them. Each is made once by its network
 * class and started with its settings from the configuration ("networks": {name: {...}}).
 * And the user's consent: the provider the configuration's "consentProvider" names, whose answers
 * let the loaders waiting for consent load on.
 */
public final class ConsentSettings implements ConsentProviderListener {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    public static ConsentSettings instance;
    /** The network class of each name the SDK mediates. */
    public final Map<String, Supplier<AdNetwork>> networkClasses = new HashMap<>();
    /**
     * Only networks that started are stored here, so a network that failed is tried again on the
     * next call.
     */
    public final Map<String, AdNetwork> networks = new HashMap<>();
    /** The app's consent (its accepted and declined networks, its consent string), for "external". */
    public final ExternalConsentProvider external = new ExternalConsentProvider();
    /**
     * Null until getProvider runs with a configuration, and fixed from then on even if the
     * configuration changes.
     */
    public ConsentProvider provider;
    /** The consent requests whose loaders wait for an answer. */
    public final Set<ConsentRequest> requests = new HashSet<>();

    public ConsentSettings() {
        // Keys must match the names in the order exactly, case included, since lookup is a plain
        // HashMap get.
        this.networkClasses.put("Facebook", FacebookMediationAdapter::new);
        this.networkClasses.put("AdMob", AdMobMediationAdapter::new);
        this.networkClasses.put("IronSource", com.adincube.sdk.ironsource.IronSourceMediationAdapter::new);
        this.networkClasses.put("Chartboost", com.adincube.sdk.chartboost.ChartboostMediationAdapter::new);
        this.networkClasses.put("AerServ", AerServMediationAdapter::new);
        this.networkClasses.put("Amazon", AmazonMediationAdapter::new);
        this.networkClasses.put("Tapjoy", TapjoyMediationAdapter::new);
        this.networkClasses.put("Ogury", OguryMediationAdapter::new);
        this.networkClasses.put("AdColony", AdColonyMediationAdapter::new);
        this.networkClasses.put("AppNext", AppNextMediationAdapter::new);
        this.networkClasses.put("RTB", RtbNetwork::new);
        this.networkClasses.put("MoPub", MoPubMediationAdapter::new);
        this.networkClasses.put("AppLovin", AppLovinMediationAdapter::new);
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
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
        ConsentResult config = AdManager.getInstance().getCachedConfig(true, true);
        // Returns the cached network when there is one; an unknown name or a missing configuration
        // gives null without caching anything.
        if (network != null || networkClass == null || config == null) {
            return network;
        }
        JSONObject all = config.json.optJSONObject("networks");
        JSONObject settings = all == null ? null : all.optJSONObject(name);
        try {
            network = networkClass.get();
            // A network whose settings are absent or not an object is started with an empty
            // object.
            network.init(AppContextHolder.context, settings == null ? new JSONObject() : settings);
            this.networks.put(name, network);
            return network;
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "Network '%s' cannot start. Mediation goes on without it.", name, e);
            return null;
        }
    }

    /**
     * The provider the configuration names: "external" the app's, "ogury" Ogury's consent manager,
     * else the configuration's own consent. Picked and initialised once; null before a configuration.
     */
    public synchronized ConsentProvider getProvider() {
        ConsentResult config = AdManager.getInstance().getCachedConfig(true, true);
        if (this.provider == null && config != null) {
            String name = config.json.optString("consentProvider");
            // Any other value, including an absent key (optString gives ""), picks
            // DefaultConsentProvider; "external" always reuses the same instance, while the others
            // are created new.
            this.provider = "external".equals(name) ? this.external : "ogury".equals(name) ? new OguryConsentProvider() : new DefaultConsentProvider();
            // The listener is set before initialize(), so an answer given while the provider
            // initialises can still reach accept.
            this.provider.setListener(this);
            this.provider.initialize();
        }
        return this.provider;
    }

    /**
     * The SDK's own consent (sent as "cst"): the SDK's vendor bit in the provider's IAB consent
     * string when it holds one, else the configuration's status.
     */
    public ConsentStatus getSdkConsent(ConsentResult config) {
        ConsentProvider provider = getProvider();
        // config must not be null, since its status is read directly whenever there is no consent
        // string.
        String consentString = provider == null ? null : provider.getConsentString();
        if (consentString == null) {
            return config.consentStatus;
        }
        // Any consent string overrides config.consentStatus; only its decoded vendor decision
        // matters here.
        return VendorConsentDecoder.decode(consentString).isAllowed() ? ConsentStatus.ACCEPTED : ConsentStatus.DECLINED;
    }

    /** The loader waits with its mediation's consent request until the provider answers. */
    public synchronized void await(ConsentRequest request, LoadListener loader) {
        // The request is kept once in the set, however many loaders join it; each loader is added
        // to the request's own loaders.
        this.requests.add(request);
        request.loaders.add(loader);
    }

    /** The provider answered: the loaders waiting for consent load on. */
    @Override
    public void accept(ConsentProvider answered) {
        // Copied and cleared under the lock, then run outside it, so a loader that calls await
        // again during loadNext does not disturb the iteration.
        List<LoadListener> waiting = new ArrayList<>();
        synchronized (this) {
            for (ConsentRequest request : this.requests) {
                waiting.addAll(request.loaders);
                // Requests stay in the set with no loaders, and every waiting loader goes on,
                // whichever provider answered.
                request.loaders.clear();
            }
        }
        // Each waiting loader must be a NetworkLoader, as it is cast; because the lists were
        // cleared, each runs once per answer.
        for (LoadListener loader : waiting) {
            ((NetworkLoader<?>) loader).loadNext();
        }
    }
}
