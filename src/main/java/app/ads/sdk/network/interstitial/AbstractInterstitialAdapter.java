/*
 * Extends AdAdapter with what an interstitial needs: the activity it loads for and shows over, a
 * show listener, and show itself.
 */
package app.ads.sdk.network.interstitial;

import android.app.Activity;

import app.ads.sdk.network.AdAdapter;

/** An interstitial adapter: loads for an activity, shows over it and tells its show listener. */
public interface AbstractInterstitialAdapter extends AdAdapter {
    void setActivity(Activity activity);

    void setShowListener(AdShowListener listener);

    void show();
}
