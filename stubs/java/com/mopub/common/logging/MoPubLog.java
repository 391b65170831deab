/* Stand-in for the MoPub SDK's MoPubLog (not served as a jar): its levels. */
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel {
        DEBUG, INFO, NONE
    }
}
