/*
 * Consent provider whose data is filled in from outside through its public fields: a consent
 * string plus sets of vendor names that accepted or declined. It needs no initialization, is
 * always available, and keeps no listener. It answers each network by looking up that network's
 * name in the two sets.
 */
package app.consent.provider.external;

import app.consent.provider.ConsentProvider;
import app.ads.sdk.consent.ConsentProviderListener;
import app.ads.sdk.model.status.ConsentStatus;

import java.util.HashSet;
import java.util.Set;

public final class ExternalConsentProvider implements ConsentProvider {

  public String consentString;

  public Set<String> acceptedVendors;

  public Set<String> declinedVendors;

  public ExternalConsentProvider() {
    this.acceptedVendors = new HashSet<>();
    this.declinedVendors = new HashSet<>();
  }

  @Override
  public void setListener(ConsentProviderListener listener) {
  }

  @Override
  public void initialize() {
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public String getConsentString() {
    return this.consentString;
  }

  @Override
  public ConsentStatus getConsentStatus(String networkName) {
    // Lookups hold this object's lock, so code that fills the sets under the same lock cannot
    // interleave with them.
    synchronized (this) {
      // Declined is checked first, so a name in both sets gives DECLINED. A name in neither set
      // gives UNKNOWN.
      if (this.declinedVendors.contains(networkName)) {
        return ConsentStatus.DECLINED;
      } else if (this.acceptedVendors.contains(networkName)) {
        return ConsentStatus.ACCEPTED;
      }
    }
    return ConsentStatus.UNKNOWN;
  }

  @Override
  public String getName() {
    return "External";
  }

}
