/* Stand-in for the AerServ SDK's events (not served as a jar). */
package com.aerserv.sdk;

public enum AerServEvent {
    PRELOAD_READY, AD_FAILED, AD_LOADED, AD_CLICKED, AD_IMPRESSION, AD_DISMISSED
}
