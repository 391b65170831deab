package applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Relays banner load results to the owner. The adLoaded flag set here is what isLoaded checks,
 * together with a non-null view.
 */
public final class BannerLoadListener implements AppLovinAdLoadListener {

    public final BannerAdapter owner;

    public BannerLoadListener(BannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        this.owner.adLoaded = true;

        if (this.owner.errorReporter.listener != null) {
            this.owner.errorReporter.listener.onAdLoaded();
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        this.owner.errorReporter.notifyError(errorCode);
    }

}
