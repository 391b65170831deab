/*
 * Prepares AdColony user metadata before each ad request. It reuses the metadata held by the SDK's
 * current app options, or creates new metadata when there is none. It sets the user location from
 * the device's last known location, or else from the consent context. Then it writes the metadata
 * back into the app options.
 */
package app.adcolony.mediation;

import android.content.Context;
import android.location.Location;

import support.util.Utils;

import app.ads.sdk.model.ConsentContext;
import app.bridge.AdColony;
import app.bridge.AdColonyAppOptions;
import app.bridge.UserMetadata;

public final class AdColonyUserMetadata {

  public UserMetadata metadata;


  public AdColonyUserMetadata() {
    this.metadata = null;
  }

  public void updateMetadata(Context context, ConsentContext consentContext) {
    final AdColonyAppOptions options = AdColony.getAppOptions();
    this.metadata = options != null ? options.userMetadata : null;
    if (this.metadata == null) {
      this.metadata = new UserMetadata();
    }
    Location location = Utils.getLastLocation(context);
    // The device location takes precedence. The consent context's location is used only when the
    // device gives none.
    if (location == null && consentContext != null) {
      location = consentContext.location;
    }
    if (location != null) {
      this.metadata.setUserLocation(location);
    }
    // Options are fetched again. If none exist, the metadata stays only on this object and is not
    // passed to the SDK.
    final AdColonyAppOptions newOptions = AdColony.getAppOptions();
    if (newOptions != null) {
      newOptions.userMetadata = this.metadata;
      Utils.put(newOptions.options, "user_metadata", this.metadata.json);
    }
  }

}
