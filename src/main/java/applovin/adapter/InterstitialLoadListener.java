package applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Stores the received ad on the owner, where isLoaded and show read it. A failure clears the
 * ad before the code is reported.
 */
public final class InterstitialLoadListener implements AppLovinAdLoadListener {

    public final InterstitialAdapter owner;

    public InterstitialLoadListener(InterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        this.owner.ad = appLovinAd;

        if (this.owner.errorReporter.listener != null) {
            this.owner.errorReporter.listener.onAdLoaded();
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        this.owner.ad = null;
        this.owner.errorReporter.notifyError(errorCode);
    }

}
