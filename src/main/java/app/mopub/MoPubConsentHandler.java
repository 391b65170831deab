package app.mopub;

import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;

import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.model.status.ConsentStatus;

/**
 * MoPubConsentHandler
 */
public final class MoPubConsentHandler implements ConsentDetails {

  /** The status last handed on: the SDK's start (SdkInitListener) applies it before its first ads load. */
  public ConsentStatus consentStatus;

  @Override
  public void applyConsent(Context context, ConsentStatus consentStatus) {
    // While MoPub's personal-info manager is null (the SDK has not started) the status is only kept.
    this.consentStatus = consentStatus;
    PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
    if (personalInfoManager == null) {
      return;
    }

    // Any status other than ACCEPTED or DECLINED leaves MoPub's consent state untouched.
    if (consentStatus == ConsentStatus.ACCEPTED) {
      personalInfoManager.grantConsent();
    }
    else if (consentStatus == ConsentStatus.DECLINED) {
      personalInfoManager.revokeConsent();
    }
  }

  @Override
  public void applyConsentString(Context context, String consentString) {
  }

  @Override
  public boolean isConsentStringSupported() {
    return false;
  }

  @Override
  public String getVendorId() {
    return "mopub-inc";
  }
}
