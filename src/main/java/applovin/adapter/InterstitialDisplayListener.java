/*
 * Relays AppLovin interstitial display events to the owner's show listener. adDisplayed becomes
 * onAdShown with no arguments, and adHidden becomes onAdClosed with the owning adapter. Each event
 * is dropped when no listener is set.
 */
package applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public final class InterstitialDisplayListener implements AppLovinAdDisplayListener {

    public final InterstitialAdapter owner;

    public InterstitialDisplayListener(InterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdShown();
        }
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdClosed(this.owner);
        }
    }

}
