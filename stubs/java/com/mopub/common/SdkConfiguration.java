/*
 * Stand-in for the MoPub SDK's SdkConfiguration (not served as a jar): the start's settings, of
 * which the stand-in keeps the first ad unit id.
 */
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.Map;
import java.util.Set;

public class SdkConfiguration {

    public final String adUnitId;

    public SdkConfiguration(String adUnitId, Set<String> adapterClasses, MediationSettings[] mediationSettings, MoPubLog.LogLevel logLevel,
            Map<String, ?> mediatedNetworkConfigurations, Map<String, ?> moPubRequestOptions, boolean legitimateInterestAllowed, Object extra) {
        // Keeps only the ad unit id; MoPub's keeps every setting.
        this.adUnitId = adUnitId;
    }
}
