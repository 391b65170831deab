package app.adcolony.mediation;

import android.content.Context;
import android.location.Location;

import support.util.Utils;

import app.ads.sdk.model.ConsentContext;
import app.bridge.h_2;
import app.bridge.k_2;
import app.bridge.v;

public final class AdColonyUserMetadata {

  public v metadata;


  public AdColonyUserMetadata() {
    this.metadata = null;
  }

  /**
   * Reuses the metadata already on the options, else creates one. The device location wins and the
   * consent context location is the fallback. With neither, no location is set.
   */
  public void updateMetadata(Context context, ConsentContext consentContext) {
    final k_2 params = h_2.d();
    this.metadata = params != null ? params.e : null;
    if (this.metadata == null) {
      this.metadata = new v();
    }
    Location location = Utils.getLastLocation(context);
    if (location == null && consentContext != null) {
      location = consentContext.location;
    }
    if (location != null) {
      this.metadata.a(location);
    }
    // The metadata is attached to the options twice: as an object, and under "user_metadata".
    final k_2 newParams = h_2.d();
    if (newParams != null) {
      newParams.e = this.metadata;
      Utils.put(newParams.d_4, "user_metadata", this.metadata.a);
    }
  }

}
