/*
 * Stand-in for the Amazon Mobile Ads SDK's registration (not served as a jar): keeps the app key;
 * requests are answered with an ad while a key is registered, REQUEST_ERROR while it is empty.
 */
package com.amazon.device.ads;

public final class AdRegistration {

    static String appKey;

    public static void setAppKey(String appKey) {
        AdRegistration.appKey = appKey;
    }

    /** Null when a request gets an ad. */
    static AdError requestError() {
        return appKey == null || appKey.isEmpty() ? new AdError(AdError.ErrorCode.REQUEST_ERROR, "No app key registered") : null;
    }
}
