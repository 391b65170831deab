/* Stand-in for the MoPub SDK's ExternalViewabilitySessionManager (not served as a jar): its vendors. */
package com.mopub.common;

public class ExternalViewabilitySessionManager {
    public enum ViewabilityVendor {
        /**
         * The SDK also lists AVID and MOAT.
         */
        ALL
    }
}
