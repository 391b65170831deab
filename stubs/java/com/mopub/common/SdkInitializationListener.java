/* Stand-in for the MoPub SDK's SdkInitializationListener (not served as a jar). */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
