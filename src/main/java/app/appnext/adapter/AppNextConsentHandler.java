/*
 * Passes the user's consent choice to the AppNext SDK as a global "consent" param, and reports
 * that consent strings are unsupported, so they are ignored.
 */
package app.appnext.adapter;

import android.content.Context;

import com.appnext.base.Appnext;

import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.model.status.ConsentStatus;

/**
 * AppNext Consent Handler.
 */
public final class AppNextConsentHandler implements ConsentDetails {

    /*
     * IDENTITY
     */

    @Override
    public final String getVendorId() {

        return "appnext-ltd";
    }

    /*
     * IMPLEMENTATION
     */

    @Override
    public final boolean isConsentStringSupported() {

        return false;
    }

    /**
     * Forwards an accepted or declined consent to AppNext.
     */
    @Override
    public final void applyConsent(Context context, ConsentStatus consent) {

        // Only ACCEPTED and DECLINED set the param; any other status, or null, leaves the earlier
        // value in place.
        if (consent == ConsentStatus.ACCEPTED) {
            Appnext.setParam("consent", "true");
        } else if (consent == ConsentStatus.DECLINED) {
            Appnext.setParam("consent", "false");
        }
    }

    /**
     * Does nothing, in line with isConsentStringSupported returning false.
     */
    @Override
    public final void applyConsentString(Context context, String consentString) {

    }
}
