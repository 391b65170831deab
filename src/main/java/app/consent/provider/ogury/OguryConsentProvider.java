/*
 * Consent provider driven by Ogury's consent manager. The initialize method loads the consent
 * settings and asks for consent, and the OguryConsentListener records the outcome in the answered
 * and failed flags and notifies the listener. The getConsentStatus method looks up the network's
 * vendor id in the settings and maps it through those flags and ConsentManager.isAccepted. Calls
 * need initialize first, because the settings stay null until then.
 */
package app.consent.provider.ogury;

import com.ogury.consent.manager.ConsentListener;
import com.ogury.consent.manager.ConsentManager;

import app.ads.core.ConsentSettings;
import app.consent.provider.ConsentProvider;
import app.ads.sdk.consent.ConsentProviderListener;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.startup.AppContextHolder;
import app.ads.sdk.startup.AppInfo;

public final class OguryConsentProvider implements ConsentProvider {

  /**
   * Set by the listener once consent completes or fails. Until then, networks with a vendor id
   * report ASKING.
   */
  public boolean answered;

  /**
   * True only after the consent request reported an error. It forces UNKNOWN statuses and a null
   * consent string.
   */
  public boolean failed;

  public ConsentSettings settings;

  public ConsentProviderListener listener;

  /**
   * Created once and bound to this provider, so every ask reports back into these flags.
   */
  public final ConsentListener consentListener;

  public OguryConsentProvider() {
    this.answered = false;
    this.failed = false;
    this.settings = null;
    this.listener = null;
    this.consentListener = new OguryConsentListener(this);
  }

  @Override
  public void setListener(ConsentProviderListener listener) {
    this.listener = listener;
  }

  @Override
  public void initialize() {
    this.settings = ConsentSettings.getInstance();
    // Ogury's consent form, under the app's key, answers through the listener.
    ConsentManager.ask(AppContextHolder.context, AppInfo.getAppKey(), this.consentListener);
  }

  @Override
  public boolean isAvailable() {
    return this.settings != null;
  }

  @Override
  public String getConsentString() {
    // After a failed request no IAB string is returned, even if the manager still holds one.
    if (this.failed) {
      return null;
    }
    return ConsentManager.getIabString();
  }

  @Override
  public ConsentStatus getConsentStatus(String networkName) {
    // The settings are null before initialize, so this call requires initialize to have run.
    AdNetwork network = this.settings.getNetwork(networkName);
    String vendorId = null;
    if (network != null) {
      ConsentDetails details = network.getConsentDetails();
      if (details != null) {
        vendorId = details.getVendorId();
      }
    }
    // The order matters. A network with no vendor id, or a failed request, gives UNKNOWN
    // before the pending check. ASKING therefore only shows for networks with a vendor id and no
    // answer yet.
    if (vendorId == null) {
      return ConsentStatus.UNKNOWN;
    }
    if (this.failed) {
      return ConsentStatus.UNKNOWN;
    }
    if (!this.answered) {
      return ConsentStatus.ASKING;
    }
    // With a vendor id, no failure and an answer, the result is ACCEPTED only when Ogury accepted
    // that vendor. For example, if isAccepted returns false, the result is DECLINED.
    if (ConsentManager.isAccepted(vendorId)) {
      return ConsentStatus.ACCEPTED;
    }
    return ConsentStatus.DECLINED;
  }

  @Override
  public String getName() {
    return "Ogury Consent Manager";
  }
}
