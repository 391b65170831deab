/*
 * Forwards AppLovin interstitial clicks to the owner's show listener along with the owning
 * adapter. Clicks that arrive while no listener is set are dropped.
 */
package applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

public final class InterstitialClickListener implements AppLovinAdClickListener {

    public final InterstitialAdapter owner;

    public InterstitialClickListener(InterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdClicked(this.owner);
        }
    }

}
