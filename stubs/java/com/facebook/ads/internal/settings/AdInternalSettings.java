/*
 * Stand-in for the Facebook Audience Network SDK's AdInternalSettings (not served as a jar): the
 * mediation service's name and whether videos play by themselves.
 */
package com.facebook.ads.internal.settings;

public class AdInternalSettings {

    public static String mediationService;
    public static boolean videoAutoplay;

    public static void setMediationService(String service) {
        mediationService = service;
    }

    public static void setVideoAutoplay(boolean autoplay) {
        videoAutoplay = autoplay;
    }
}
