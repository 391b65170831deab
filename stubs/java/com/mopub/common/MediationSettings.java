/* Stand-in for the MoPub SDK's MediationSettings (not served as a jar). */
package com.mopub.common;

public interface MediationSettings {
}
