/* Stand-in for the MoPub SDK's PersonalInfoManager (not served as a jar): keeps the user's consent. */
package com.mopub.common.privacy;

public class PersonalInfoManager {

    private boolean consent;

    public void grantConsent() {
        consent = true;
    }

    public void revokeConsent() {
        consent = false;
    }

    public boolean canCollectPersonalInformation() {
        // Consent alone decides here; MoPub also weighs GDPR.
        return consent;
    }
}
