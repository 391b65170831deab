/*
 * Brings AdColony's SDK configuration in line with the adapter's current consent status and its
 * config's app key and zones. Each run builds fresh app options from the consent status. It calls
 * AdColony.configure only when one of the three values differs from what the adapter recorded at
 * the last run, then records the current values on the adapter so the next run compares against
 * them. The context must be an Activity, because it is cast before configuring.
 */
package app.adcolony.mediation;

import android.app.Activity;
import android.content.Context;

import support.util.Utils;

import com.adincube.sdk.adcolony.AdColonyMediationAdapter;

import app.ads.sdk.model.status.ConsentStatus;
import ads.util.HashUtil;
import app.bridge.AdColony;
import app.bridge.AdColonyAppOptions;

public final class AdColonyConsentUpdater implements Runnable {

  public final AdColonyMediationAdapter adapter;

  public final Context context;

  public AdColonyConsentUpdater(AdColonyMediationAdapter adapter, Context context) {
    this.adapter = adapter;
    this.context = context;
  }

  @Override
  public void run() {
    // Statuses other than NOT_APPLICABLE, ACCEPTED and DECLINED, such as UNKNOWN or ASKING, match
    // no branch, so the options go out with neither the GDPR flag nor a consent string set.
    AdColonyAppOptions options = new AdColonyAppOptions();
    ConsentStatus consentStatus = this.adapter.consentData.consentStatus;
    if (consentStatus == ConsentStatus.NOT_APPLICABLE) {
      options.setGDPRRequired(false);
    } else if (consentStatus == ConsentStatus.ACCEPTED) {
      options.setGDPRRequired(true);
      // The consent string is "1" for accepted and "0" for declined; both mark GDPR as required.
      Utils.put(options.options, "consent_string", "1");
    } else if (consentStatus == ConsentStatus.DECLINED) {
      options.setGDPRRequired(true);
      Utils.put(options.options, "consent_string", "0");
    }
    // Configure again only when the app key, the zones or the consent changed.
    if (!HashUtil.isEqual(this.adapter.config.appKey, this.adapter.appKey)
        || !HashUtil.isEqual(this.adapter.config.zoneIds, this.adapter.zoneIds)
        || !HashUtil.isEqual(consentStatus, this.adapter.consentStatusOnConfigure)) {
      // This cast fails with a ClassCastException if the adapter was given a non-Activity context.
      Activity activity = (Activity) this.context;
      AdColony.configure(activity, options, this.adapter.config.appKey,
          this.adapter.config.zoneIds.toArray(new String[this.adapter.config.zoneIds.size()]));
    }
    // These are recorded whether or not configure ran. The zone list is assigned, not copied, so
    // the adapter and its config share one list object.
    this.adapter.appKey = this.adapter.config.appKey;
    this.adapter.zoneIds = this.adapter.config.zoneIds;
    this.adapter.consentStatusOnConfigure = consentStatus;
  }
}
