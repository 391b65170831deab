/*
 * Keeps the current ad configuration (a ConsentResult) in a static field backed by an
 * AdConfigCache built with "cfg". It hands that configuration out only when the caller's consent
 * flags meet its requirements. setConfig accepts only newer versions, notifies the registered
 * listeners, then persists the configuration. checkPermissions is a static precondition check for
 * the INTERNET permission, an app key and, optionally, network-state access.
 */
package app.ads.core;

import android.content.Context;

import app.ads.sdk.api.exceptions.MissingAppIdException;
import app.ads.sdk.api.exceptions.MissingInternetPermissionException;
import app.ads.sdk.api.exceptions.MissingNetworkStatePermissionException;
import app.ads.sdk.core.config.cache.AdConfigCache;
import app.ads.sdk.model.consent.ConsentResult;
import app.ads.sdk.startup.AppContextHolder;
import app.ads.sdk.startup.AppInfo;
import b.u.AdSdk;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class AdManager {
    /**
     * Static, so the loaded configuration is shared by every AdManager instance.
     */
    public static ConsentResult cachedAdConfig;
    public static AdManager instance;
    public AdConfigCache config = null;
    public Set<ConfigListener> listeners = new HashSet<>();

    public interface ConfigListener {
        void onConfigChanged(ConsentResult consentResult);
    }

    public AdManager() {
        this.config = new AdConfigCache("cfg");
    }

    public static synchronized AdManager getInstance() {
        AdManager adManager;
        synchronized (AdManager.class) {
            if (instance == null) {
                instance = new AdManager();
            }
            adManager = instance;
        }
        return adManager;
    }

    public final synchronized ConsentResult getCachedConfig(boolean firstConsentGiven, boolean secondConsentGiven) {
        // With no application context yet, this returns null without touching the cache.
        if (AppContextHolder.context == null) {
            return null;
        }
        if (cachedAdConfig == null) {
            // Loaded lazily; a null load leaves the field null, so the next call tries storage
            // again.
            cachedAdConfig = this.config.load();
        }
        if (cachedAdConfig == null) {
            return null;
        }
        // Example: a config with requiresFirstConsent set, asked with (false, true), yields null;
        // asked with (true, true), it is returned.
        if (cachedAdConfig.requiresFirstConsent && !firstConsentGiven) {
            return null;
        }
        if (cachedAdConfig.requiresSecondConsent && !secondConsentGiven) {
            return null;
        }
        return cachedAdConfig;
    }

    /**
     * Checks run in order: INTERNET permission, app key, then network state. The last throws only
     * when checkNetworkState is set and AdSdk.hasPermission fails for ACCESS_NETWORK_STATE.
     */
    public static void checkPermissions(Context context, boolean checkNetworkState) throws MissingAppIdException, MissingInternetPermissionException, MissingNetworkStatePermissionException {
        if (!AdSdk.hasPermission(context, "android.permission.INTERNET")) {
            throw new MissingInternetPermissionException();
        }
        if (AppInfo.getAppKey() == null) {
            throw new MissingAppIdException();
        }
        if (checkNetworkState && !AdSdk.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            throw new MissingNetworkStatePermissionException();
        }
    }

    public final synchronized void setConfig(ConsentResult consentResult) {
        // Only a newer configuration replaces the cached one
        if (cachedAdConfig == null || cachedAdConfig.version < consentResult.version) {
            cachedAdConfig = consentResult;
            // Listeners run before the save, with this and the set both locked. Adding or removing
            // a listener inside onConfigChanged changes the HashSet mid-iteration.
            synchronized (this.listeners) {
                Iterator<ConfigListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onConfigChanged(consentResult);
                }
            }
            // Saved only after every listener returns; a listener that throws stops both the
            // remaining notifications and the save.
            this.config.save(consentResult);
        }
    }
}
