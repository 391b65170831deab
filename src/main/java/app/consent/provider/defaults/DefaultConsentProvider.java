/*
 * Consent provider backed by the AdManager's cached consent result. The initialize method fetches
 * the manager singleton, and isAvailable reports whether it was found. Both getters read the same
 * cached result and ignore the network name. They fall back to UNKNOWN or null when nothing is
 * cached.
 */
package app.consent.provider.defaults;

import app.ads.core.AdManager;
import app.consent.provider.ConsentProvider;
import app.ads.sdk.consent.ConsentProviderListener;
import app.ads.sdk.model.consent.ConsentResult;
import app.ads.sdk.model.status.ConsentStatus;

public final class DefaultConsentProvider implements ConsentProvider {

  public AdManager manager;

  @Override
  public ConsentStatus getConsentStatus(String networkName) {
    // The manager field is null until initialize runs, so this getter and getConsentString require
    // initialize first.
    ConsentResult result = this.manager.getCachedConfig(true, true);
    if (result != null) {
      return result.consentStatus;
    }
    return ConsentStatus.UNKNOWN;
  }

  @Override
  public void initialize() {
    this.manager = AdManager.getInstance();
  }

  @Override
  public boolean isAvailable() {
    return this.manager != null;
  }

  @Override
  public String getConsentString() {
    ConsentResult result = this.manager.getCachedConfig(true, true);
    if (result != null) {
      return result.consentString;
    }
    return null;
  }

  @Override
  public String getName() {
    return "Default";
  }

  @Override
  public void setListener(ConsentProviderListener listener) {
  }
}
