/* Stand-in for the AppNext SDK's interstitial settings. */
package com.appnext.ads.interstitial;

import com.appnext.core.AdSettings;

public class InterstitialConfig extends AdSettings {
}
